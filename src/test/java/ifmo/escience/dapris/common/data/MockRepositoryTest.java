/*
 * Runs lookups, filters and node-state period queries against the mock environment that Uow hands
 * out. The ids and counts it checks follow from the data built in the MockRepository constructor.
 */
package ifmo.escience.dapris.common.data;

import ifmo.escience.dapris.common.entities.Data;
import ifmo.escience.dapris.common.entities.NodeState;
import ifmo.escience.dapris.common.entities.Task;

import java.time.LocalDateTime;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MockRepositoryTest {
    private final IRepository repo = Uow.instance.repo;
    /**
     * This is the same base time as the mock node states, which sit at minutes 0, 5, 10 and 15
     * after it.
     */
    private final LocalDateTime day = LocalDateTime.of(2026, 1, 10, 10, 0);

    /**
     * Reduces a set of tasks or data to their ids so results compare as id sets; any other element
     * type would fail the Data cast.
     */
    private static Set<String> ids(Set<?> items) {
        Set<String> result = new HashSet<String>();
        for(Object item:items) {
            result.add(item instanceof Task ? ((Task) item).getId() : ((Data) item).getId());
        }
        return result;
    }

    @Test
    public void lookupsByIdAndName() {
        assertEquals("worker-1", repo.getNodeById("2").getName());
        assertEquals("2", repo.getNodeByName("worker-1").getId());
        assertEquals("input.csv", repo.getDataById("1").getName());
        assertEquals("1", repo.getDataByName("input.csv").getId());
        assertEquals("3", repo.getLayerById("3").getNodeId());
        assertEquals("training", repo.getTaskTypeById("2").getName());
        assertEquals("4", repo.getTaskById("4").getId());
        assertEquals("InfiniBand", repo.getNetworkTypeById("2").getName());
        assertEquals("Storage SAN", repo.getNetworkById("2").getName());
        // Unknown ids, unknown names and a null id all yield null rather than an exception.
        assertNull(repo.getNodeById("9"));
        assertNull(repo.getDataByName("missing"));
        assertNull(repo.getTaskById(null));
    }

    @Test
    public void dataByLayerAndByNode() {
        assertEquals(Set.of("3", "4"), ids(repo.getDataByLayer("3")));
        assertEquals(ids(repo.getDataByLayer("3")), ids(repo.getDataByLayer(repo.getLayerById("3"))));
        // Node 2 owns layers 1 and 2, which hold data 1 and 2.
        assertEquals(Set.of("1", "2"), ids(repo.getDataByNode(2)));
        assertEquals(ids(repo.getDataByNode(2)), ids(repo.getDataByNode(repo.getNodeById("2"))));
        assertEquals(2, repo.getLayersByNode(repo.getNodeById("2")).size());
        // The root node owns no layer, so it has no data.
        assertTrue(repo.getDataByNode(1).isEmpty());
        assertEquals(2, repo.getChildNodes("1").size());
        // Node 4 is a leaf.
        assertTrue(repo.getChildNodes("4").isEmpty());
    }

    @Test
    public void tasksByTypeAndNode() {
        assertEquals(Set.of("1", "3", "5"), ids(repo.getTasksByType("1")));
        assertEquals(Set.of("2", "4"), ids(repo.getTasksByType(repo.getTaskTypeById("2"))));
        // Of the type 1 tasks, only task 3 runs on node 3.
        assertEquals(Set.of("3"), ids(repo.getTasksByType("1", "3")));
        assertEquals(Set.of("4"), ids(repo.getTasksByType(repo.getTaskTypeById("2"), "3")));
        assertTrue(repo.getTasksByType("2", "1").isEmpty());
    }

    @Test
    public void nodeStatesAreOrderedAndCutToThePeriodWithBoundsIncluded() {
        List<NodeState> all = repo.getNodeStates("2");
        assertEquals(4, all.size());
        // Each timestamp must be strictly earlier than the next. The states are stored latest
        // first, so this checks the sort.
        for(int i = 1; i < all.size(); i++) {
            assertTrue(all.get(i - 1).getTimestamp().isBefore(all.get(i).getTimestamp()));
        }
        // Both bounds equal stored timestamps, and both states are kept.
        List<NodeState> period = repo.getNodeStateForPeriod("2", day.plusMinutes(5), day.plusMinutes(10));
        assertEquals(2, period.size());
        assertEquals(day.plusMinutes(5), period.get(0).getTimestamp());
        assertEquals(day.plusMinutes(10), period.get(1).getTimestamp());
        // A start at minute 1 drops only the minute 0 state, leaving minutes 5, 10 and 15.
        assertEquals(3, repo.getNodeStateForPeriod("2", day.plusMinutes(1), null).size());
        // An open start with finish at minute 5 keeps minutes 0 and 5.
        assertEquals(2, repo.getNodeStateForPeriod("2", null, day.plusMinutes(5)).size());
    }
}
