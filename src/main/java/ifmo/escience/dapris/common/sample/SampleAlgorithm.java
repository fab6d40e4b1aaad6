/*
 * Defines an algorithm whose parameter list is either built from five named numeric defaults or
 * taken as given from the caller.
 */
package ifmo.escience.dapris.common.sample;

import ifmo.escience.dapris.common.base.BaseAlgorithm;
import ifmo.escience.dapris.common.entities.AlgorithmParameter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SampleAlgorithm extends BaseAlgorithm implements Serializable {

    public SampleAlgorithm() {
        this.parameters = new ArrayList<AlgorithmParameter>();

        // In every entry the first number lies between the next two, e.g. populationSize 55
        // between 10 and 100.
        this.parameters.add(new AlgorithmParameter("crossover", 0.657d, 0d, 1d));
        this.parameters.add(new AlgorithmParameter("mutation", 0.308d, 0d, 1d));
        this.parameters.add(new AlgorithmParameter("swapMutation", 0.669d, 0d, 1d));
        this.parameters.add(new AlgorithmParameter("populationSize", 55d, 10d, 100d));
        this.parameters.add(new AlgorithmParameter("iterationsCount", 98d, 50d, 150d));
    }

    public SampleAlgorithm(List<AlgorithmParameter> parameters) {
        // Keeps a reference to the caller's list, so later changes to that list show up here.
        this.parameters = parameters;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
