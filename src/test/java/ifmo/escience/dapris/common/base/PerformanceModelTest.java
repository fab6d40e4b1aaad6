/*
 * Checks how PerformanceModel fills a formula with node figures, input size and task parameters.
 * It uses one node and one task whose inputs sum to 200, with parameters factor 3 and max -10.
 */
package ifmo.escience.dapris.common.base;

import ifmo.escience.dapris.common.entities.Data;
import ifmo.escience.dapris.common.entities.Node;
import ifmo.escience.dapris.common.entities.Task;
import ifmo.escience.dapris.common.entities.TaskStatus;

import java.util.HashSet;
import java.util.Hashtable;

import javax.script.ScriptException;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PerformanceModelTest {
    private final Node node = new Node("1", "node", "127.0.0.1", null, 4, 16, 0, null);

    private Task task() {
        HashSet<Data> input = new HashSet<Data>();
        input.add(new Data("1", null, "a", 150));
        input.add(new Data("2", null, "b", 50));
        Hashtable<String, Double> params = new Hashtable<String, Double>();
        params.put("factor", 3d);
        params.put("max", -10d);
        return new Task("1", null, null, params, "1", TaskStatus.Queued, null, null, input, new HashSet<Data>());
    }

    @Test
    public void calculateReplacesNodeDataAndTaskParameterNames() throws ScriptException {
        PerformanceModel model = new PerformanceModel(null, PerformanceModelType.Application,
                "inSize/totalCpu*factor", "inSize/totalCpu*factor");
        // 150 is inSize 200 divided by totalCpu 4, times factor 3.
        assertEquals(150.0, model.calculate(task(), node), 1e-9);
    }

    @Test
    public void calculateReplacesWholeNamesAndTakesAnyNumber() throws ScriptException {
        PerformanceModel model = new PerformanceModel(null, PerformanceModelType.Application,
                "Math.max(inSize/totalCpu-max, 0)", "Math.max(inSize/totalCpu-max, 0)");
        // The task parameter named max is filled in while Math.max still works, and its negative
        // value is taken: 200 / 4 - (-10) = 60.
        assertEquals(60.0, model.calculate(task(), node), 1e-9);
        model.setFormula("inSize > totalCpu ? 1 : 0");
        // 200 > 4, so the conditional yields 1.
        assertEquals(1.0, model.calculate(task(), node), 1e-9);
    }

    @Test(expected = ScriptException.class)
    public void calculateThrowsOnNameThatNothingReplaces() throws ScriptException {
        PerformanceModel model = new PerformanceModel(null, PerformanceModelType.Application,
                "inSize/cores", "inSize/cores");
        // cores is not a name the model fills in, so evaluating the formula fails.
        model.calculate(task(), node);
    }
}
