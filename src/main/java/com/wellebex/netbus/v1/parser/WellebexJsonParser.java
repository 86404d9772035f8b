package com.wellebex.netbus.v1.parser;

import com.ali.fixHelper;
import com.wellebex.net.factory.base.DataSecurityFactory;
import com.wellebex.net.param.RequestEntity;
import com.wellebex.net.param.ResponseEntity;
import com.wellebex.net.parser.JsonParser;

public class WellebexJsonParser extends JsonParser{

    /**
     * Stays null while fixfunc runs; it is set to the simple class name only afterwards.
     */
    private static String TAG = null;

    // Hooks up the native methods first, then runs the static initialization.
    static {
        fixHelper.fixfunc(new int[]{1300, 1301});
        __clinit__();
    }

    static void __clinit__() {
        TAG = WellebexJsonParser.class.getSimpleName();
    }

    /**
     * Native override of JsonParser's method, so there is no Java body for it here.
     */
    @Override
    public native void parserJson(ResponseEntity resp, RequestEntity reqEnt, DataSecurityFactory dataSecurityFactory);

    private native boolean isSimpleClass(Class<?> cls);

}
