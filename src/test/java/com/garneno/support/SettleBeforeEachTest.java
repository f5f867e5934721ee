package com.garneno.support;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Before each test's application is set up, lets the calls an earlier test left running end (a thread running or
 * sleeping in code of the app, its libraries or the stand-in), at most 3 s; Robolectric then clears the main looper,
 * so their answers land in no later test. A thread still busy after 3 s is not waited for again.
 */
public class SettleBeforeEachTest implements TestEnvironmentLifecyclePlugin {
    private static final Set<Thread> NEVER_SETTLE = new HashSet<>();

    @Override
    public void onSetupApplicationState() {
        long end = System.currentTimeMillis() + 3_000;
        Set<Thread> busy = busy();
        while (!busy.isEmpty()) {
            if (System.currentTimeMillis() > end) {
                NEVER_SETTLE.addAll(busy);
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            busy = busy();
        }
    }

    private static Set<Thread> busy() {
        Set<Thread> busy = new HashSet<>();
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            Thread t = e.getKey();
            StackTraceElement[] stack = e.getValue();
            boolean sleeping = stack.length > 0 && stack[0].getClassName().equals("java.lang.Thread") && stack[0].getMethodName().equals("sleep");
            boolean working = t.getState() == Thread.State.RUNNABLE || t.getState() == Thread.State.BLOCKED || sleeping;
            if (t == Thread.currentThread() || !working || NEVER_SETTLE.contains(t)) continue;
            for (StackTraceElement frame : stack) {
                if (!frame.getClassName().matches("(java|javax|jdk|sun|com\\.sun|org\\.robolectric|org\\.junit|org\\.apache\\.maven)\\..*")) {
                    busy.add(t);
                    break;
                }
            }
        }
        return busy;
    }
}
