/*
 * Lifecycle states of a task, from queued to finished or failed.
 */
package ifmo.escience.dapris.common.entities;

public enum TaskStatus  {
    Queued,
    Started,
    Running,
    Finished,
    Failed
}
