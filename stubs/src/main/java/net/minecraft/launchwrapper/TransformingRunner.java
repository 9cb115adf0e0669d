// Stand-in for the host loader: JUnit 4 runner loading the test class through the launch loader.
package net.minecraft.launchwrapper;

import org.junit.runners.BlockJUnit4ClassRunner;
import org.junit.runners.model.InitializationError;

public class TransformingRunner extends BlockJUnit4ClassRunner {
    public TransformingRunner(Class<?> testClass) throws InitializationError {
        super(load(testClass));
    }

    private static Class<?> load(Class<?> c) throws InitializationError {
        try {
            return Class.forName(c.getName(), true, Launch.setup());
        } catch (Exception e) {
            throw new InitializationError(e);
        }
    }
}
