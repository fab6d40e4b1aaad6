/*
 * Marker type for a schedule; it declares no members.
 */
package ifmo.escience.dapris.common.base;

public interface ISchedule {
}
