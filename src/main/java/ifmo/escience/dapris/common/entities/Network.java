/*
 * A network that nodes join, with a fixed id, name, speeds and latency and a mutable set of member
 * nodes.
 */
package ifmo.escience.dapris.common.entities;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class Network {

    // Id of the network
    private String id;
    // Network name
    private String name;
    // Speed of data incoming
    private double inSpeed;
    // Speed of data outcoming
    private double outSpeed;
    // Latency
    private double latency;
    // Nodes connected to the network
    private Set<Node> nodes = new HashSet<Node>();

    /**
     * Leaves the scalars at their defaults; the field initialiser still makes the node set empty,
     * so addNode works after either constructor.
     */
    public Network() {

    }

    public Network(String id, String name, double inSpeed, double outSpeed, double latency) {
        this.id = id;
        this.name = name;
        this.inSpeed = inSpeed;
        this.outSpeed = outSpeed;
        this.latency = latency;
    }


    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Set<Node> getNodes() { return nodes; }

    public void addNode(Node node) {
        nodes.add(node);
    }

    /**
     * Matches through Node's id-based equals(Node), removes the stored element it found and
     * returns it, or null when none matches; returning at once stops the loop before the changed
     * set is iterated again.
     */
    public Node removeNode(Node nodeToRemove) {
        for(Node node:nodes) {
            if (node.equals(nodeToRemove)){
                nodes.remove(node);
                return node;
            }
        }
        return null;
    }
    /**
     * Works the same way but matches by id, where a null id matches a node whose id is null.
     */
    public Node removeNode(String nodeId) {
        for(Node node:nodes) {
            if (Objects.equals(node.getId(), nodeId)){
                nodes.remove(node);
                return node;
            }
        }
        return null;
    }

    public double getInSpeed() {
        return inSpeed;
    }

    public double getOutSpeed() {
        return outSpeed;
    }

    public double getLatency() {
        return latency;
    }
}
