package ifmo.escience.dapris.common.base;

import ifmo.escience.dapris.common.entities.Node;
import ifmo.escience.dapris.common.entities.Task;
import ifmo.escience.dapris.common.entities.TaskType;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.regex.Pattern;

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
        // Each name is swapped for its value in brackets only where it stands whole: not inside a
        // longer name, a number or a member such as Math.max.
        String evalFormula = formula;
        Dictionary<String,Double> taskParams = task.getParameters();
        // Example: "inSize/totalCpu" with 200.0 input and 4.0 CPUs becomes "(200.0)/(4.0)" and
        // evaluates to 50.0.
        evalFormula = replaceName(evalFormula, "totalCpu", node.getCpuTotal());
        evalFormula = replaceName(evalFormula, "totalMem", node.getMemoryTotal());
        evalFormula = replaceName(evalFormula, "totalGpu", node.getGpuTotal());
        evalFormula = replaceName(evalFormula, "inSize", task.getInputDataTotalSize());
        evalFormula = replaceName(evalFormula, "outSize", task.getOutputDataTotalSize());
        // Task parameters are replaced after the fixed names, in the Dictionary's enumeration
        // order.
        Enumeration<String> keys = taskParams.keys();
        while(keys.hasMoreElements()) {
            String key = keys.nextElement();
            evalFormula = replaceName(evalFormula, key, taskParams.get(key));
        }
        // A new engine is created on every call; getEngineByName gives null when no JavaScript
        // engine is registered, and then eval throws.
        return ((Number)engine.eval(evalFormula)).doubleValue();
    }

    private static String replaceName(String formula, String name, double value) {
        return formula.replaceAll("(?<![\\w$.])" + Pattern.quote(name) + "(?![\\w$])", "(" + value + ")");
    }
}
