/*
 * Holds a set of tasks as given and returns that same set.
 */
package ifmo.escience.dapris.common.entities;

import java.util.Set;

public class Workload {
    private Set<Task> tasks;

    public Workload(Set<Task> tasks) {
        this.tasks = tasks;
    }

    public Set<Task> getTasks() {
        return tasks;
    }
}
