// Stands in for launching the app on a device: the main class of ./start (runs DeviceSession under Robolectric).
package standin.device;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import standin.server.StandInServer;

public final class Start {

    private Start() {
    }

    /** Args: [Activity] [key=value | key:int=5 | key:bool=true …]; commands come on standard input. */
    public static void main(String[] args) {
        // app.server must be set before the app's classes load
        System.err.println("[device] server at " + StandInServer.ensureStarted());
        System.setProperty(DeviceSession.ARGS, String.join("\n", args));
        Result result = new JUnitCore().run(Request.method(DeviceSession.class, "run"));
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
