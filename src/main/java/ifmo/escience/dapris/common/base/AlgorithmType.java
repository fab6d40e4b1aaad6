/*
 * Kinds of algorithm: scheduling, data and infrastructure.
 */
package ifmo.escience.dapris.common.base;

public enum AlgorithmType {
    Scheduling,
    Data,
    Infrastructure
}
