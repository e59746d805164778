// Stands in for one area of the app's API server (login, shops, series …): it registers the paths it answers.
package standin.server;

/** An area of the API. Add a new one as a class implementing this, plus one line in Areas.ALL. */
interface Area {

    /** Registers each path with its handler: {@code routes.on("/api/x/y", this::y);} */
    void register(Areas routes);
}
