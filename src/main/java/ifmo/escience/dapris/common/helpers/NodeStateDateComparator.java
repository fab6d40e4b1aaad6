/*
 * Orders NodeState values by comparing their timestamps, so sorting with it follows the timestamp
 * type's natural order.
 */
package ifmo.escience.dapris.common.helpers;

import ifmo.escience.dapris.common.entities.NodeState;

import java.util.Comparator;

public class NodeStateDateComparator implements Comparator<NodeState> {

	@Override
	public int compare(NodeState o1, NodeState o2) {
        return o1.getTimestamp().compareTo(o2.getTimestamp());
	}
	
}
