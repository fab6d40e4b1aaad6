/*
 * Checks the lazy relations that entities resolve through the shared repository, along with task
 * data sizes and runtimes. It also covers adding and removing nodes in a Network and the hash of a
 * Data item.
 */
package ifmo.escience.dapris.common.entities;

import ifmo.escience.dapris.common.data.IRepository;
import ifmo.escience.dapris.common.data.Uow;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class EntitiesTest {
    private final IRepository repo = Uow.instance.repo;

    @Test
    public void lazyRelationsOfDataNodeAndNodeState() {
        assertEquals("memory", repo.getDataById("1").getLayer().getName());
        Node worker = repo.getNodeById("2");
        assertEquals("1", worker.getParentNode().getId());
        assertNull(repo.getNodeById("1").getParentNode());
        // Node 2's only child is node 4.
        assertEquals("4", worker.getChildren().iterator().next().getId());
        assertEquals("Cluster LAN", worker.getNetwork().getName());
        assertTrue(worker.getNetwork().getNodes().contains(worker));
        // getNode returns the very instance held by the repository, not an equal copy.
        assertSame(worker, repo.getNodeStates("2").get(0).getNode());
    }

    @Test
    public void lazyRelationsOfTask() {
        Task task = repo.getTaskById("4");
        assertEquals(2, task.getParentTasks().size());
        assertTrue(task.getParentTasks().contains(repo.getTaskById("2")));
        // Only task 5 lists task 4 as a parent.
        assertEquals(1, task.getChildTasks().size());
        assertSame(repo.getTaskById("5"), task.getChildTasks().iterator().next());
        assertTrue(repo.getTaskById("5").getChildTasks().isEmpty());
        // Task 1 was built with null parent ids, and the getter returns null rather than an empty
        // set.
        assertNull(repo.getTaskById("1").getParentTasks());
        assertEquals("training", task.getType().getName());
        assertEquals("worker-2", task.getNode().getName());
        // Task 4 ran on node 3 from minute 10 to minute 12, and of that node's states at 0, 5, 10
        // and 15 only minute 10 falls inside. Task 5 has no start or finish and gets all four
        // states of node 4.
        assertEquals(1, task.getNodeStates().size());
        assertEquals(4, repo.getTaskById("5").getNodeStates().size());
    }

    @Test
    public void taskDataSizesAndRuntime() {
        Task task = repo.getTaskById("2");
        // Input is 200 plus 50; output is result at 20.
        assertEquals(250.0, task.getInputDataTotalSize(), 0);
        assertEquals(20.0, task.getOutputDataTotalSize(), 0);
        assertEquals(0.0, repo.getTaskById("4").getOutputDataTotalSize(), 0);
        // Task 2 runs from minute 2 to minute 10, which is 480 seconds.
        assertEquals(480, task.getRuntime());
        assertEquals(90, repo.getTaskById("1").getRuntime());
    }

    @Test
    public void networkAddsAndRemovesNodes() {
        Network network = new Network("9", "test", 1, 1, 1);
        Node first = new Node("7", "a", "127.0.0.1", null, 1, 1, 0, "9");
        Node second = new Node("8", "b", "127.0.0.1", null, 1, 1, 0, "9");
        network.addNode(first);
        network.addNode(second);
        // Removal matches by id alone: a different Node with id 7 removes and returns the stored
        // first node.
        assertSame(first, network.removeNode(new Node("7", "copy", null, null, 0, 0, 0, null)));
        assertSame(second, network.removeNode("8"));
        // A second removal of the same id finds nothing and returns null.
        assertNull(network.removeNode("8"));
        assertTrue(network.getNodes().isEmpty());
    }

    @Test
    public void dataHashEncodesNameAndSize() {
        // Pins the hash for name ab and size 1.0, so any change to how Data builds it shows up
        // here.
        assertEquals("YWI=MS4w", new Data("1", "1", "ab", 1.0).getHash());
    }
}
