package ifmo.escience.dapris.common.entities;

import java.io.Serializable;

/**
 * Tunable parameter of an algorithm: its current value and the range it may take.
 */
public class AlgorithmParameter implements Serializable {
    // Parameter name
    private String name;
    // Current value
    private double value;
    // Lowest allowed value
    private double min;
    // Highest allowed value
    private double max;

    public AlgorithmParameter(String name, double value, double min, double max) {
        this.name = name;
        this.value = value;
        this.min = min;
        this.max = max;
    }

    @Override
    public AlgorithmParameter clone() {
        return new AlgorithmParameter(name, value, min, max);
    }

    public String getName() {
        return name;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double newValue) {
        value = newValue;
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }
}
