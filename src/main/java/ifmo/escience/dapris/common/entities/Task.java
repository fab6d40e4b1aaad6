/*
 * A unit of work in the environment that keeps the ids of its parents, type and node and resolves
 * them through the shared repository on demand. Parent tasks, type and node states are looked up
 * on the first call and cached. Children are found by scanning every task for this id, and the
 * node is fetched anew on each call. Data totals and runtime are derived from the stored data sets
 * and timestamps.
 */
package ifmo.escience.dapris.common.entities;

import ifmo.escience.dapris.common.data.Uow;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Dictionary;
import java.util.HashSet;
import java.util.List;

public class Task {
    // Unique identifier of the task
    private String id;
    // List of the parent tasks list ids
    private HashSet<String> parentTasksIds;
    /**
     * Filled from parentTasksIds on the first getParentTasks call.
     */
    private HashSet<Task> parentTasks;
    // Link to child tasks
    private HashSet<Task> children;
    // Task type id
    private String typeId;
    // Task type
    private TaskType type;
    // Task parameters
    private Dictionary<String,Double> parameters;
    // Node id
    private String nodeId;
    // Node states during the task performing
    private List<NodeState> nodeStates;
    // Current task status
    private TaskStatus status;
    // Task start timestamp
    private LocalDateTime startTimestamp;
    // Task finish timestamp
    private LocalDateTime finishTimestamp;
    // Input data list
    private HashSet<Data> inputData;
    // Output data list
    private HashSet<Data> outputData;

    public Task() {

    }

    /**
     * Parent and child task sets, type and node states stay null here and are filled lazily by
     * their getters.
     */
    public Task(String id, HashSet<String> parentTaskIds, String typeId, Dictionary<String,Double> params,
                String nodeId, TaskStatus status, LocalDateTime startTime, LocalDateTime finishTime,
                HashSet<Data> inData, HashSet<Data> outData) {
        this.id = id;
        this.inputData = inData;
        this.outputData = outData;
        this.parentTasksIds = parentTaskIds;
        this.typeId = typeId;
        this.parameters = params;
        this.nodeId = nodeId;
        this.status = status;
        this.startTimestamp = startTime;
        this.finishTimestamp = finishTime;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns null when no parent ids were given; otherwise it builds the set once, with one
     * repository lookup per id, and later calls reuse it.
     */
    public HashSet<Task> getParentTasks() {
        if(parentTasksIds != null && parentTasks == null) {
            parentTasks = new HashSet<Task>();
            for(String id:parentTasksIds) {
                Task parentTask = Uow.instance.repo.getTaskById(id);
                parentTasks.add(parentTask);
            }
        }
        return parentTasks;
    }

    /**
     * Tasks whose parent ids hold this task's id; built once and then reused.
     */
    public HashSet<Task> getChildTasks() {
        if(children == null) {
            children = new HashSet<Task>();
            // Checks every task's raw parent id set, which may be null; since the result is
            // cached, tasks added to the repository later are not picked up.
            for(Task task:Uow.instance.repo.getAllTasks()) {
                if(task.parentTasksIds != null && task.parentTasksIds.contains(id)) {
                    children.add(task);
                }
            }
        }
        return children;
    }

    public TaskType getType() {
        if(type == null) {
            type = Uow.instance.repo.getTaskTypeById(typeId);
        }
        return type;
    }
    public String getTypeId() {
        return typeId;
    }

    public TaskStatus getStatus() {
        return status;
    }

    public Dictionary<String,Double> getParameters() {
        return parameters;
    }

    /**
     * Cached after the first query over the task's start and finish times.
     */
    public List<NodeState> getNodeStates() {
        if(nodeStates == null) {
            nodeStates = Uow.instance.repo.getNodeStateForPeriod(nodeId, startTimestamp, finishTimestamp);

        }
        return nodeStates;
    }

    public String getNodeId() {
        return nodeId;
    }

    public Node getNode() {
        return Uow.instance.repo.getNodeById(nodeId);
    }

    public HashSet<Data> getInputData() {
        return inputData;
    }


    public HashSet<Data> getOutputData() {
        return outputData;
    }

    /**
     * Sums the sizes of the input data and gives 0 for an empty set; for example, sizes 150.0 and
     * 50.0 give 200.0, which PerformanceModel substitutes for inSize.
     */
    public double getInputDataTotalSize() {
        double result = 0;
        for(Data item:inputData) {
            result+=item.getSize();
        }
        return result;
    }

    public double getOutputDataTotalSize() {
        double result = 0;
        for(Data item:outputData) {
            result+=item.getSize();
        }
        return result;
    }

    public LocalDateTime getStartTime() {
        return startTimestamp;
    }

    public LocalDateTime getFinishTime() {
        return finishTimestamp;
    }

    /**
     * Counts whole seconds from start to finish and drops the fraction, so 10:00:00 to 10:01:30.9
     * gives 90; the result is negative when finish is earlier.
     */
    public long getRuntime() {
        return ChronoUnit.SECONDS.between(startTimestamp,finishTimestamp);
    }
}
