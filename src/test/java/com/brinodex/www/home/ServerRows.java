package com.brinodex.www.home;

import java.lang.reflect.Method;

/** Counts rows of a stand-in server table (the server runs in the system class loader). */
final class ServerRows {
    private ServerRows() {
    }

    static int of(String table) throws Exception {
        Method m = ClassLoader.getSystemClassLoader().loadClass("standin.server.Data").getDeclaredMethod("table", String.class);
        m.setAccessible(true);
        Object rows = m.invoke(null, table);
        return (int) rows.getClass().getMethod("size").invoke(rows);
    }
}
