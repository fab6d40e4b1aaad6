/*
 * Prints three things in turn. First come the nodes with their parent, children, network and
 * stored data. Then come the tasks with their relations, data sizes, runtime, node-state count and
 * a performance estimate. Last come the sample algorithm's parameters. Relations come from lazy
 * getters on the entities. Each task's estimate comes from a new PerformanceModel evaluated
 * against that task and its node, and a script failure in any estimate ends main with
 * ScriptException.
 */
package ifmo.escience.dapris.common.sample;

import ifmo.escience.dapris.common.base.PerformanceModel;
import ifmo.escience.dapris.common.base.PerformanceModelType;
import ifmo.escience.dapris.common.data.IRepository;
import ifmo.escience.dapris.common.data.Uow;
import ifmo.escience.dapris.common.entities.AlgorithmParameter;
import ifmo.escience.dapris.common.entities.Data;
import ifmo.escience.dapris.common.entities.Node;
import ifmo.escience.dapris.common.entities.Task;

import java.util.HashSet;
import java.util.Set;

import javax.script.ScriptException;

/**
 * Walks the environment that Uow hands out and prints it; the first argument, if any, is the
 * performance model formula used for the task estimates.
 */
public class Example {

    public static void main(String[] args) throws ScriptException {
        IRepository repo = Uow.instance.repo;
        // The default divides total input size by totalCpu; a name the model does not fill in,
        // such as cores, makes calculate throw.
        String formula = args.length > 0 ? args[0] : "inSize/totalCpu";

        for(Node node:repo.getAllNodes()) {
            // The root node has no parent, which is printed as none.
            Node parent = node.getParentNode();
            System.out.println("Node " + node.getId() + " " + node.getName()
                    + ": parent " + (parent == null ? "none" : parent.getId())
                    + ", children " + nodeIds(node.getChildren())
                    + ", network " + node.getNetwork().getName());
            for(Data data:repo.getDataByNode(node)) {
                System.out.println("    data " + data.getName() + " on layer " + data.getLayer().getName()
                        + ", size " + data.getSize());
            }
        }

        for(Task task:repo.getAllTasks()) {
            // A model is built per task because it carries that task's type, and the same string
            // is given for both formula arguments.
            PerformanceModel model = new PerformanceModel(task.getType(), PerformanceModelType.Application, formula, formula);
            Node node = task.getNode();
            System.out.println("Task " + task.getId() + " " + task.getType().getName() + " (" + task.getStatus() + ")"
                    + " on node " + node.getName()
                    + ": parents " + taskIds(task.getParentTasks())
                    + ", children " + taskIds(task.getChildTasks()));
            // Runtime is asked for only when a finish time exists, which skips the queued task.
            System.out.println("    input " + task.getInputDataTotalSize() + ", output " + task.getOutputDataTotalSize()
                    + ", runtime " + (task.getFinishTime() == null ? "none" : task.getRuntime() + " s")
                    + ", node states " + task.getNodeStates().size()
                    + ", estimate " + formula + " = " + model.calculate(task, node));
        }

        // getParameters yields copies, so reading them leaves the algorithm unchanged.
        for(AlgorithmParameter param:new SampleAlgorithm().getParameters()) {
            System.out.println("Parameter " + param.getName() + " = " + param.getValue()
                    + " in [" + param.getMin() + ", " + param.getMax() + "]");
        }
    }

    private static String nodeIds(Set<Node> nodes) {
        String result = "";
        for(Node node:nodes) {
            result += (result.isEmpty() ? "" : ",") + node.getId();
        }
        return result.isEmpty() ? "none" : result;
    }

    private static String taskIds(Set<Task> tasks) {
        String result = "";
        // A root task's parent set is null, so it is swapped for an empty set before the loop.
        for(Task task:tasks == null ? new HashSet<Task>() : tasks) {
            result += (result.isEmpty() ? "" : ",") + task.getId();
        }
        return result.isEmpty() ? "none" : result;
    }
}
