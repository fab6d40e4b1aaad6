package ifmo.escience.dapris.common.entities;

import java.io.Serializable;
import java.util.Set;

/**
 * Class provides information about the complete distributed storage and processing system environment
 */
public abstract class Environment implements Serializable {
    // Nodes of the environment
    private Set<Node> nodes;
    // Network types
    private Set<NetworkType> networks;
    /**
     * Storage layers holding the environment's data.
     */
    private Set<DataLayer> dataLayers;
    // Tasks performed in the computing environment
    private Set<Task> tasks;
    // Task types
    private Set<TaskType> taskTypes;
}
