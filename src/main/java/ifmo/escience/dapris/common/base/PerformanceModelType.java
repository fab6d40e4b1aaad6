/*
 * Kinds of performance model: resource, application and network.
 */
package ifmo.escience.dapris.common.base;

public enum PerformanceModelType {
    Resource,
    Application,
    Network
}
