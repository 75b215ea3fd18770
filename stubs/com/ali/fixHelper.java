// Stand-in for the packer's runtime class (com.ali.fixHelper). The packer bound `native` method
// bodies by id at class load; in this build every body is Java, so there is nothing left to bind.
package com.ali;

public class fixHelper {

    public static void fixfunc(int[] ids) {
        // Method bodies are compiled Java here: no ids to bind.
    }
}
