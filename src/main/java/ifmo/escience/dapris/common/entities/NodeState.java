package ifmo.escience.dapris.common.entities;

import ifmo.escience.dapris.common.data.Uow;

import java.time.LocalDateTime;

/**
 * Snapshot of a node's resource usage and status at one timestamp.
 */
public class NodeState {
    private String id;
    // Node id
    private String nodeId;
    // Node
    private Node node;
    // State timestamp
    private LocalDateTime timestamp;
    // Node status
    private NodeStatus status;
    // Node currently used cpu resources
    private double cpuUsage;
    // Node currently used memory resources
    private double memoryUsage;
    // Node currently used gpu resources
    private double gpuUsage;
    // Node currently used network resources (incoming traffic)
    private double networkInUsage;
    // Node currently used network resources (outcoming traffic)
    private double networkOutUsage;

    public NodeState(String id, String nodeId, LocalDateTime time, NodeStatus status, double cpuUsage, double memUsage, double gpuUsage, double netInUsage, double netOutUsage) {
        this.id = id;
        this.nodeId = nodeId;
        this.timestamp = time;
        this.status = status;
        this.cpuUsage = cpuUsage;
        this.memoryUsage = memUsage;
        this.gpuUsage = gpuUsage;
        this.networkInUsage = netInUsage;
        this.networkOutUsage = netOutUsage;
    }

    public String getNodeId() {
        return nodeId;
    }

    public Node getNode() {
        if(node == null) {
            node = Uow.instance.repo.getNodeById(nodeId);
        }
        return node;
    }

    public LocalDateTime getTimestamp() {
        return timestamp;
    }

    public NodeStatus getStatus() {
        return status;
    }

    public double getCpuUsage() {
        return cpuUsage;
    }

    public double getMemoryUsage() {
        return memoryUsage;
    }

    public double getGpuUsage() {
        return gpuUsage;
    }

    /**
     * Returns a new two-element array on every call: index 0 is incoming, index 1 is outgoing.
     */
    public double[] getnetworkUsage() {
        return new double[] { networkInUsage, networkOutUsage };
    }
}
