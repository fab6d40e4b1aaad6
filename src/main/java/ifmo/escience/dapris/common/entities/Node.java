package ifmo.escience.dapris.common.entities;

import ifmo.escience.dapris.common.data.Uow;

import java.util.Objects;
import java.util.Set;

/**
 * Lazy getters load and cache related entities through Uow; a null result is looked up again on
 * each call.
 */
public class Node {
    // Id of the node
    private String id;
    // Node name
    private String name;
    // Node IP address
    private String ip;
    // Parent node id
    private String parentNodeId;
    // Parent node
    private Node parentNode;
    // Children nodes
    private Set<Node> children;
    // Total available CPU resources of the node
    private double cpuTotal;
    // Total memory resources of the node
    private double memoryTotal;
    // Total GPU resources of the node
    private double gpuTotal;
    // Network id
    private String networkId;
    // Network of the node
    private Network network;

    public Node(String id, String name, String ip, String parentNodeId, double cpuTotal, double memTotal, double gpuTotal, String networkId) {
        this.id = id;
        this.name = name;
        this.ip = ip;
        this.parentNodeId = parentNodeId;
        this.networkId = networkId;
        this.cpuTotal = cpuTotal;
        this.memoryTotal = memTotal;
        this.gpuTotal = gpuTotal;
    }

    /**
     * Overload used only where the static type is Node; collections still use identity.
     */
    public boolean equals(Node other) {
        return Objects.equals(this.id, other.id);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentNodeId;
    }

    public Node getParentNode() {
        if(parentNode == null) {
            parentNode = Uow.instance.repo.getNodeById(parentNodeId);
        }
        return parentNode;
    }

    /**
     * The set comes from the repository and is cached as returned.
     */
    public Set<Node> getChildren() {
        if(children == null) {
            children = Uow.instance.repo.getChildNodes(id);
        }
        return  children;
    }

    public String getIp() {
        return ip;
    }

    public double getCpuTotal() {
        return cpuTotal;
    }

    public double getMemoryTotal() {
        return memoryTotal;
    }

    public double getGpuTotal() {
        return gpuTotal;
    }
    public Network getNetwork() {
        if(network == null){
            network = Uow.instance.repo.getNetworkById(networkId);
        }
        return network;
    }
}
