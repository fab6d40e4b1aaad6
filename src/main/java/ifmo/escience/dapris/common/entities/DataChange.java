package ifmo.escience.dapris.common.entities;

import java.time.LocalDateTime;

/**
 * Class provides information about the data movement event
 */
public class DataChange {
    /**
     * Each id field is kept beside its resolved object, as in the other entities.
     */
    private String id;
    // Data id
    private String dataId;
    // Data
    private Data data;
    // Change start timestamp
    private LocalDateTime startTimestamp;
    // Change finish timestamp
    private LocalDateTime finishTimestamp;
    // Start layer id
    private String startLayerId;
    // Start data layer
    private DataLayer startLayer;
    // Finish layer id
    private String finishLayerId;
    // Finish data layer
    private DataLayer finishLayer;
}
