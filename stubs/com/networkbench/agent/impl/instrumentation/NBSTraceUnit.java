// Stand-in for Tingyun's trace record held in the instrumented `_nbs_trace` fields.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceUnit {
}
