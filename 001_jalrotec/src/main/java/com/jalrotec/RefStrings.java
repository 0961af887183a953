/*
 * Class names that the @SidedProxy annotation in BUMain loads for each side.
 */
package com.jalrotec;

public class RefStrings {

    public static final String CLIENTSIDE = "com.jalrotec.api.ClientProxy";
    public static final String SERVERSIDE = "com.jalrotec.api.ServerProxy";

}
