/*
 * Builds one fixed environment in the constructor (two network types, two networks, a five-node
 * tree, four data layers, five data items, two task types, five tasks and twenty node states) and
 * answers IRepository queries by scanning those collections. Lookups by id or name return the
 * first match or null. Filters build a new set and compare keys with Objects.equals, so a null key
 * matches only null fields. Data for a node is found in two steps: from the node to its layers,
 * then from those layers to their data. Nothing in the class changes the collections after
 * construction, though the getAll methods hand out the sets themselves.
 */
package ifmo.escience.dapris.common.data;

import ifmo.escience.dapris.common.entities.Data;
import ifmo.escience.dapris.common.entities.DataLayer;
import ifmo.escience.dapris.common.entities.Network;
import ifmo.escience.dapris.common.entities.NetworkType;
import ifmo.escience.dapris.common.entities.Node;
import ifmo.escience.dapris.common.entities.NodeState;
import ifmo.escience.dapris.common.entities.NodeStatus;
import ifmo.escience.dapris.common.entities.Task;
import ifmo.escience.dapris.common.entities.TaskStatus;
import ifmo.escience.dapris.common.entities.TaskType;
import ifmo.escience.dapris.common.helpers.NodeStateDateComparator;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * In-memory repository over one small mock environment built in code; Uow hands it out.
 */
public class MockRepository implements IRepository {
    // Network types
    private Set<NetworkType> networkTypes = new HashSet<NetworkType>();
    // Networks
    private Set<Network> networks = new HashSet<Network>();
    // Nodes
    private Set<Node> nodes = new HashSet<Node>();
    // Node states, held in no particular order
    private List<NodeState> nodeStates = new ArrayList<NodeState>();
    // Data layers
    private Set<DataLayer> dataLayers = new HashSet<DataLayer>();
    // Data items
    private Set<Data> data = new HashSet<Data>();
    // Task types
    private Set<TaskType> taskTypes = new HashSet<TaskType>();
    // Tasks
    private Set<Task> tasks = new HashSet<Task>();

    public MockRepository() {
        networkTypes.add(new NetworkType("1", "Ethernet", 1000, 1000, 0.5));
        networkTypes.add(new NetworkType("2", "InfiniBand", 40000, 40000, 0.01));

        // The networks are kept in local variables so that addNode can register each node with its
        // network as well as in the node set.
        Network lan = new Network("1", "Cluster LAN", 1000, 1000, 0.5);
        Network san = new Network("2", "Storage SAN", 40000, 40000, 0.01);
        networks.add(lan);
        networks.add(san);

        // A tree: 1 is the root, 2 and 3 its children, 4 and 5 theirs
        addNode(new Node("1", "head", "127.0.0.1", null, 8, 32, 0, "1"), lan);
        // The fourth argument is the parent id and the last is the id of the network the node is
        // passed with, so workers join the LAN and storage nodes join the SAN.
        addNode(new Node("2", "worker-1", "127.0.0.2", "1", 4, 16, 1, "1"), lan);
        addNode(new Node("3", "worker-2", "127.0.0.3", "1", 4, 16, 0, "1"), lan);
        addNode(new Node("4", "storage-1", "127.0.0.4", "2", 2, 8, 0, "2"), san);
        addNode(new Node("5", "storage-2", "127.0.0.5", "3", 2, 8, 0, "2"), san);

        // The third argument is the owning node id. Node 2 gets two layers, nodes 3 and 4 get one
        // each, and nodes 1 and 5 get none, so getDataByNode returns an empty set for those two.
        dataLayers.add(new DataLayer("1", "memory", "2"));
        dataLayers.add(new DataLayer("2", "disk", "2"));
        dataLayers.add(new DataLayer("3", "disk", "3"));
        dataLayers.add(new DataLayer("4", "archive", "4"));

        // The second argument is the layer id, which places input and model on node 2, result and
        // log on node 3, and archive on node 4. Task 2 reads input 200 plus model 50, so its input
        // totals 250.
        Data input = new Data("1", "1", "input.csv", 200);
        Data model = new Data("2", "2", "model.bin", 50);
        Data result = new Data("3", "3", "result.csv", 20);
        Data log = new Data("4", "3", "log.txt", 1);
        Data archive = new Data("5", "4", "archive.tar", 500);
        data.addAll(Arrays.asList(input, model, result, log, archive));

        // These ids are the third argument of each Task below.
        taskTypes.add(new TaskType("1", "preprocessing"));
        taskTypes.add(new TaskType("2", "training"));

        // Task graph: 1 -> 2, 1 -> 3, 2 and 3 -> 4, 4 -> 5
        LocalDateTime day = LocalDateTime.of(2026, 1, 10, 10, 0);
        // Task arguments run in this order: id, parent task ids, type id, parameters, node id,
        // status, start, finish, input data, output data.
        Hashtable<String, Double> params = new Hashtable<String, Double>();
        params.put("threads", 2d);
        // Task 1 is the root, so its parent ids are null rather than an empty set, and
        // getParentTasks then gives null; its run lasts 90 seconds.
        tasks.add(new Task("1", null, "1", params, "2", TaskStatus.Finished, day, day.plusSeconds(90),
                set(input), set(model)));
        // This is a new table for task 2, and task 4 is later given this same object.
        params = new Hashtable<String, Double>();
        params.put("epochs", 10d);
        tasks.add(new Task("2", ids("1"), "2", params, "2", TaskStatus.Finished, day.plusMinutes(2), day.plusMinutes(10),
                set(input, model), set(result)));
        // Task 3 gets an empty table rather than null, and so does task 5.
        tasks.add(new Task("3", ids("1"), "1", new Hashtable<String, Double>(), "3", TaskStatus.Finished,
                day.plusMinutes(2), day.plusMinutes(5), set(input), set(log)));
        // Task 4 waits on both task 2 and task 3, has failed, and has an empty output set, so its
        // output size totals 0.
        tasks.add(new Task("4", ids("2", "3"), "2", params, "3", TaskStatus.Failed, day.plusMinutes(10),
                day.plusMinutes(12), set(result, log), set()));
        // Task 5 is queued, so its start and finish are null; Example checks the finish before it
        // asks for a runtime.
        tasks.add(new Task("5", ids("4"), "1", new Hashtable<String, Double>(), "4", TaskStatus.Queued, null, null,
                set(result, log), set(archive)));

        // Four states a node, added latest first
        int stateId = 1;
        // Nodes come from a HashSet, so which node gets state ids 1 to 4, 5 to 8 and so on follows
        // set iteration order, not node id.
        for(Node node:nodes) {
            // Minutes 15, 10, 5 and 0 give four states per node, twenty states in all.
            for(int minute = 15; minute >= 0; minute -= 5) {
                // Load grows with both minute and node id and stays within 0.05 to 1.0. For node 2
                // at minute 15 it is (15 + 2) / 20 = 0.85, which gives 85 and 42.5 in the last two
                // fields. Node ids must parse as integers here.
                double load = (minute + Integer.parseInt(node.getId())) / 20d;
                // The post-increment hands out ids 1 through 20 in loop order.
                nodeStates.add(new NodeState(String.valueOf(stateId++), node.getId(), day.plusMinutes(minute),
                        NodeStatus.Runnung, load * node.getCpuTotal(), load * node.getMemoryTotal(), 0, load * 100, load * 50));
            }
        }
    }

    /**
     * Registers the node both with the repository and with the given network; the two calls
     * together keep them in step.
     */
    private void addNode(Node node, Network network) {
        nodes.add(node);
        network.addNode(node);
    }

    /**
     * Duplicates collapse in the set, and a call with no arguments gives the empty set used for
     * task 4's output.
     */
    private static HashSet<Data> set(Data... items) {
        return new HashSet<Data>(Arrays.asList(items));
    }

    private static HashSet<String> ids(String... items) {
        return new HashSet<String>(Arrays.asList(items));
    }

    /**
     * Returns the repository's own set, so a caller that changes it also changes the results of
     * later queries.
     */
    @Override
    public Set<Data> getAllData() {
        return data;
    }

    @Override
    public Set<Data> getDataByLayer(String layerId) {
        Set<Data> result = new HashSet<Data>();
        for(Data item:data) {
            if(Objects.equals(item.getLayerId(), layerId)) {
                result.add(item);
            }
        }
        return result;
    }

    @Override
    public Set<Data> getDataByLayer(DataLayer layer) {
        // The layer must be non-null, since its id is read directly.
        return getDataByLayer(layer.getId());
    }

    @Override
    public Set<Data> getDataByNode(int nodeId) {
        Set<Data> result = new HashSet<Data>();
        for(DataLayer layer:getLayersByNode(String.valueOf(nodeId))) {
            result.addAll(getDataByLayer(layer.getId()));
        }
        return result;
    }

    @Override
    public Set<Data> getDataByNode(Node node) {
        // Integer.parseInt throws NumberFormatException for a node whose id is not a decimal
        // integer.
        return getDataByNode(Integer.parseInt(node.getId()));
    }

    /**
     * Scans in set order and returns the first item with an equal id, or null if there is none.
     */
    @Override
    public Data getDataById(String id) {
        for(Data item:data) {
            if(Objects.equals(item.getId(), id)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Same scan by name; the names are unique in this data.
     */
    @Override
    public Data getDataByName(String name) {
        for(Data item:data) {
            if(Objects.equals(item.getName(), name)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public Set<DataLayer> getAllDataLayers() {
        return dataLayers;
    }

    @Override
    public DataLayer getLayerById(String id) {
        for(DataLayer layer:dataLayers) {
            if(Objects.equals(layer.getId(), id)) {
                return layer;
            }
        }
        return null;
    }

    @Override
    public Set<DataLayer> getLayersByNode(String nodeId) {
        Set<DataLayer> result = new HashSet<DataLayer>();
        for(DataLayer layer:dataLayers) {
            if(Objects.equals(layer.getNodeId(), nodeId)) {
                result.add(layer);
            }
        }
        return result;
    }

    @Override
    public Set<DataLayer> getLayersByNode(Node node) {
        return getLayersByNode(node.getId());
    }

    @Override
    public Set<Node> getAllNodes() {
        return nodes;
    }

    @Override
    public Set<Node> getChildNodes(String nodeId) {
        Set<Node> result = new HashSet<Node>();
        for(Node node:nodes) {
            if(Objects.equals(node.getParentId(), nodeId)) {
                result.add(node);
            }
        }
        return result;
    }

    @Override
    public Node getNodeById(String id) {
        for(Node node:nodes) {
            if(Objects.equals(node.getId(), id)) {
                return node;
            }
        }
        return null;
    }

    @Override
    public Node getNodeByName(String name) {
        for(Node node:nodes) {
            if(Objects.equals(node.getName(), name)) {
                return node;
            }
        }
        return null;
    }

    @Override
    public List<NodeState> getNodeStates(String nodeId) {
        // Passes two null bounds, so every state of the node comes back, sorted.
        return getNodeStateForPeriod(nodeId, null, null);
    }

    /**
     * Both bounds are included; a null bound leaves that side open. Ordered earliest first.
     */
    @Override
    public List<NodeState> getNodeStateForPeriod(String nodeId, LocalDateTime start, LocalDateTime finish) {
        List<NodeState> result = new ArrayList<NodeState>();
        for(NodeState state:nodeStates) {
            // With start at minute 5 and finish at minute 10, node 2's states at minutes 5 and 10
            // pass, and those at 0 and 15 fail.
            if(Objects.equals(state.getNodeId(), nodeId)
                    && (start == null || !state.getTimestamp().isBefore(start))
                    && (finish == null || !state.getTimestamp().isAfter(finish))) {
                result.add(state);
            }
        }
        // Each node's states are stored latest first, so this sort is what puts the result in time
        // order.
        result.sort(new NodeStateDateComparator());
        return result;
    }

    @Override
    public Set<Task> getAllTasks() {
        return tasks;
    }

    @Override
    public Task getTaskById(String id) {
        for(Task task:tasks) {
            if(Objects.equals(task.getId(), id)) {
                return task;
            }
        }
        return null;
    }

    @Override
    public Set<Task> getTasksByType(TaskType type) {
        return getTasksByType(type.getId());
    }

    @Override
    public Set<Task> getTasksByType(String typeId) {
        // Filters on type id alone; type 1 gives tasks 1, 3 and 5.
        Set<Task> result = new HashSet<Task>();
        for(Task task:tasks) {
            if(Objects.equals(task.getTypeId(), typeId)) {
                result.add(task);
            }
        }
        return result;
    }

    @Override
    public Set<Task> getTasksByType(String typeId, String nodeId) {
        // Narrows the type match to one node. Type 1 on node 3 keeps only task 3, and type 2 on
        // node 1 gives an empty set.
        Set<Task> result = new HashSet<Task>();
        for(Task task:getTasksByType(typeId)) {
            if(Objects.equals(task.getNodeId(), nodeId)) {
                result.add(task);
            }
        }
        return result;
    }

    @Override
    public Set<Task> getTasksByType(TaskType type, String nodeId) {
        return getTasksByType(type.getId(), nodeId);
    }

    @Override
    public Set<TaskType> getAllTaskTypes() {
        return taskTypes;
    }

    @Override
    public TaskType getTaskTypeById(String id) {
        for(TaskType type:taskTypes) {
            if(Objects.equals(type.getId(), id)) {
                return type;
            }
        }
        return null;
    }

    @Override
    public Set<NetworkType> getAllNeworkTypes() {
        return networkTypes;
    }

    @Override
    public NetworkType getNetworkTypeById(String id) {
        for(NetworkType type:networkTypes) {
            if(Objects.equals(type.getId(), id)) {
                return type;
            }
        }
        return null;
    }

    @Override
    public Set<Network> getAllNeworks() {
        return networks;
    }

    @Override
    public Network getNetworkById(String id) {
        for(Network network:networks) {
            if(Objects.equals(network.getId(), id)) {
                return network;
            }
        }
        return null;
    }
}
