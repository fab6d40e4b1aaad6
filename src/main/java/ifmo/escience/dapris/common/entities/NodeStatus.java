/*
 * States a node can report, as held in each NodeState.
 */
package ifmo.escience.dapris.common.entities;

public enum NodeStatus {
    Started,
    Runnung,
    Failed,
    Suspended
}
