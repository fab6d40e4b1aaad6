package ifmo.escience.dapris.common.entities;

/**
 * Storage layer on a node (memory, disk, archive) that holds data.
 */
public class DataLayer {
    // Id of the data layer
    private String id;
    // Data layer name
    private String name;
    // Node id
    private String nodeId;

    public DataLayer(String id, String name, String nodeId) {
        this.id = id;
        this.name = name;
        this.nodeId = nodeId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNodeId() {
        return nodeId;
    }
}
