package ifmo.escience.dapris.common.base;

import ifmo.escience.dapris.common.entities.Node;
import ifmo.escience.dapris.common.entities.Task;
import ifmo.escience.dapris.common.entities.TaskType;

import java.util.Dictionary;
import java.util.Enumeration;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

/**
 * Formula for a task type that is evaluated as JavaScript after resource and task values are
 * written into its text.
 */
public class PerformanceModel {
    // Task type
    private TaskType taskType;
    // Type of the performance model
    private PerformanceModelType type;
    // Performance model formula (with variables)
    private String formula;
    // Performance model formula (with "root" variables)
    private String baseFormula;

    public PerformanceModel(TaskType taskType, PerformanceModelType type, String baseFormula, String formula) {
        this.taskType = taskType;
        this.type = type;
        this.formula = formula;
        this.baseFormula = baseFormula;
    }
    public String getFormula() {
        return formula;
    }

    public void setFormula(String newFormula) {
        formula = newFormula;
    }

    public String getBaseFormula() {
        return baseFormula;
    }

    public void setBaseFormula(String newBaseFormula) {
        baseFormula = newBaseFormula;
    }

    public PerformanceModelType getType() {
        return type;
    }

    public TaskType getTaskType() {
        return taskType;
    }

    /**
     * Calculates formula based on given resources
     */
    public double calculate(Task task, Node node) throws ScriptException {
        // create a script engine manager:
        ScriptEngineManager mgr = new ScriptEngineManager();
        // create JavaScript engine:
        ScriptEngine engine = mgr.getEngineByName("JavaScript");
        // Names are swapped for numbers by raw substring replacement, so a name that occurs inside
        // a longer name or inside an already inserted number is replaced there too.
        String evalFormula = formula;
        Node taskNode = node;
        Dictionary<String,Double> taskParams = task.getParameters();
        // Example: "inSize/totalCpu" with 200.0 input and 4.0 CPUs becomes "200.0/4.0" and
        // evaluates to 50.0.
        evalFormula = evalFormula.replace("totalCpu",String.valueOf(taskNode.getCpuTotal()));
        evalFormula = evalFormula.replace("totalMem",String.valueOf(taskNode.getMemoryTotal()));
        evalFormula = evalFormula.replace("totalGpu",String.valueOf(taskNode.getGpuTotal()));
        evalFormula = evalFormula.replace("inSize",String.valueOf(task.getInputDataTotalSize()));
        evalFormula = evalFormula.replace("outSize",String.valueOf(task.getOutputDataTotalSize()));
        // Task parameters are replaced after the fixed names, in the Dictionary's enumeration
        // order.
        Enumeration<String> keys = taskParams.keys();
        while(keys.hasMoreElements()) {
            String key = keys.nextElement();
            evalFormula = evalFormula.replace(key,String.valueOf(taskParams.get(key)));
        }
        // A new engine is created on every call; getEngineByName gives null when no JavaScript
        // engine is registered, and then eval throws.
        double result = (Double)engine.eval(evalFormula);
        return result;
    }
}
