/*
 * Base for runnable algorithms, each holding an environment, the schedule it works on and a
 * parameter list, with run left to subclasses.
 */
package ifmo.escience.dapris.common.base;

import ifmo.escience.dapris.common.entities.AlgorithmParameter;
import ifmo.escience.dapris.common.entities.Environment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseAlgorithm implements Serializable {

    public Environment environment;
    public ISchedule currentSchedule;
    public List<AlgorithmParameter> parameters;
    public BaseAlgorithm() {
    }

    public BaseAlgorithm(Environment env, ISchedule schedule, List<AlgorithmParameter> params) {
        environment = env;
        currentSchedule = schedule;
        parameters = params;
    }

    /**
     * Returns a new list of clones on each call, so edits by the caller leave the stored
     * parameters alone; a null list, as the no-argument constructor leaves it, throws.
     */
    public List<AlgorithmParameter> getParameters() {
        List<AlgorithmParameter> result = new ArrayList<AlgorithmParameter>();
        for(AlgorithmParameter param:parameters) {
            result.add(param.clone());
        }
        return result;
    }

    public void setParameters(List<AlgorithmParameter> newParameters) {
        parameters = newParameters;
    }

    public abstract void run();
}
