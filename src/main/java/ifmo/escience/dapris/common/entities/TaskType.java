package ifmo.escience.dapris.common.entities;

/**
 * Kind of a task; performance models are written for a task type.
 */
public class TaskType {
    // Id of the task type
    private String id;
    // Task type name
    private String name;

    public TaskType(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
