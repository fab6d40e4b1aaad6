package ifmo.escience.dapris.common.entities;

import ifmo.escience.dapris.common.data.Uow;

import java.util.Base64;
import java.util.HashSet;

public class Data {
    private String id;
    private String name;
    // Data hash created from name+size
    private String hash;
    // Data layer id
    private String layerId;
    // Data layer
    private DataLayer layer;
    // Data size
    private double size;
    // Related tasks
    private HashSet<Task> tasks;

    /**
     * Example: name "ab" with size 1.0 gives "YWI=" + "MS4w". name.getBytes uses the platform
     * default charset.
     */
    private void setHash() {
        // Create Base64 encoder
        Base64.Encoder encoder = Base64.getEncoder();
        // Encode name and size and concat results
        byte[] nameEncode = encoder.encode(name.getBytes());
        String nameString = new String(nameEncode);
        byte[] sizeEncode = encoder.encode(String.valueOf(size).getBytes());
        String sizeString = new String(sizeEncode);
        hash = nameString + sizeString;
    }

    public Data(){
    }

    /**
     * Throws NullPointerException when name is null, because the hash is built here.
     */
    public Data(String id, String layerId, String name, double size) {
        this.id = id;
        this.name = name;
        this.size = size;
        setHash();
        this.layerId = layerId;
    }

    public String getId() {
        return id;
    }

    // Get layer id
    public String getLayerId() { return layerId; }

    //  Get data layer
    public DataLayer getLayer() {
        // The layer is cached after the first lookup; a null result is looked up again on the next
        // call.
        if(layer == null) {
            layer = Uow.instance.repo.getLayerById(layerId);
        }
        return layer;
    }

    public String getName() {
        return name;
    }

    public String getHash() {
        return hash;
    }

    public double getSize() {
        return size;
    }
}
