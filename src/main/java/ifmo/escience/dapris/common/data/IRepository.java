/*
 * Read-only lookups over data, layers, nodes, node states, tasks, task types and networks.
 * Entities resolve their stored ids through the one instance held by Uow, and several finders take
 * either an entity or its id.
 */
package ifmo.escience.dapris.common.data;

import ifmo.escience.dapris.common.entities.Data;
import ifmo.escience.dapris.common.entities.DataLayer;
import ifmo.escience.dapris.common.entities.Network;
import ifmo.escience.dapris.common.entities.NetworkType;
import ifmo.escience.dapris.common.entities.Node;
import ifmo.escience.dapris.common.entities.NodeState;
import ifmo.escience.dapris.common.entities.Task;
import ifmo.escience.dapris.common.entities.TaskType;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Set;

public interface IRepository {
    Set<Data> getAllData();

    Set<Data> getDataByLayer(String layerId);
    Set<Data> getDataByLayer(DataLayer layer);

    Set<Data> getDataByNode(int nodeId);
    Set<Data> getDataByNode(Node node);
    Data getDataById(String id);
    Data getDataByName(String name);

    Set<DataLayer> getAllDataLayers();
    DataLayer getLayerById(String id);
    Set<DataLayer> getLayersByNode(String nodeId);
    Set<DataLayer> getLayersByNode(Node node);

    Set<Node> getAllNodes();
    /**
     * Node.getChildren calls this once with its own id and keeps the result.
     */
    Set<Node> getChildNodes(String nodeId);
    Node getNodeById(String id);
    Node getNodeByName(String name);
    List<NodeState> getNodeStates(String nodeId);
    /**
     * Task.getNodeStates calls this with the node id and the task's start and finish times to get
     * the states seen while the task ran.
     */
    List<NodeState> getNodeStateForPeriod(String nodeId, LocalDateTime start, LocalDateTime finish);

    /**
     * Task.getChildTasks scans this whole set to find the tasks that list a given parent id.
     */
    Set<Task> getAllTasks();
    Task getTaskById(String id);
    Set<Task> getTasksByType(TaskType type);
    Set<Task> getTasksByType(String typeId);
    Set<Task> getTasksByType(String typeId, String nodeId);
    Set<Task> getTasksByType(TaskType type, String nodeId);

    Set<TaskType> getAllTaskTypes();
    TaskType getTaskTypeById(String id);

    Set<NetworkType> getAllNeworkTypes();
    NetworkType getNetworkTypeById(String id);

    Set<Network> getAllNeworks();
    Network getNetworkById(String id);
}
