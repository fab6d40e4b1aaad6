/*
 * Description of a kind of network, made of an id, name, in and out speeds and latency, and
 * compared by id.
 */
package ifmo.escience.dapris.common.entities;

import java.util.Objects;

public class NetworkType {

    // Id of the network type
    private String id;
    // Network type name
    private String name;
    // Speed of data incoming
    private double inSpeed;
    // Speed of data outcoming
    private double outSpeed;
    // Latency
    private double latency;

    /**
     * This is the only constructor and there are no setters, so the values are fixed once built.
     */
    public NetworkType(String id, String name, double inSpeed, double outSpeed, double latency) {
        this.id = id;
        this.name = name;
        this.inSpeed = inSpeed;
        this.outSpeed = outSpeed;
        this.latency = latency;
    }
    
    /**
     * Uses Objects.equals, so two null ids count as equal; a null argument throws.
     */
    public boolean equals(NetworkType other) {
        return Objects.equals(this.id, other.id);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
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
