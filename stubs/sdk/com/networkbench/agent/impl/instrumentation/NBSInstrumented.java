// Stand-in for the networkbench marker annotation, which is not served: marks instrumented classes, no effect.
package com.networkbench.agent.impl.instrumentation;

public @interface NBSInstrumented {
}
