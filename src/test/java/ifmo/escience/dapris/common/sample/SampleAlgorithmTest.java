/*
 * Checks that getParameters hands out copies while setParameters keeps the given list itself.
 */
package ifmo.escience.dapris.common.sample;

import ifmo.escience.dapris.common.entities.AlgorithmParameter;

import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class SampleAlgorithmTest {

    @Test
    public void getParametersGivesCopiesAndSetParametersKeepsTheList() {
        SampleAlgorithm algorithm = new SampleAlgorithm();
        List<AlgorithmParameter> copies = algorithm.getParameters();
        AlgorithmParameter populationSize = copies.get(3);
        assertEquals(5, copies.size());
        assertEquals("populationSize", populationSize.getName());
        assertEquals(10d, populationSize.getMin(), 0);
        assertEquals(100d, populationSize.getMax(), 0);

        // Changing a copy leaves the algorithm's own value at 55.
        populationSize.setValue(70d);
        assertEquals(55d, algorithm.getParameters().get(3).getValue(), 0);

        algorithm.setParameters(copies);
        // The parameters field is read directly, which works because the test is in the same
        // package.
        assertSame(copies, algorithm.parameters);
        // The stored list is now the edited one, so the new value shows through fresh copies.
        assertEquals(70d, algorithm.getParameters().get(3).getValue(), 0);
    }
}
