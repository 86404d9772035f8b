/*
 * Opens one app screen inside Robolectric and prints its visible text as an indented tree. The
 * screen is found by simple class name among the compiled classes. An optional login runs and
 * settles first, extras become Intent extras, and a Fragment is hosted by FragmentHostActivity. It
 * uses ServerTest.settle to wait for answers but does not extend ServerTest, so no server is
 * started here.
 */
package com.wellebex;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.base.activity.FragmentHostActivity;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.netbus.v1.request.UserRequestManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Stream;

/**
 * Starts one screen against the running server and prints what it shows:
 * mvn -q test -Dtest=AppLauncher -Dscreen=UserLoginActivity [-Dlogin=user/password] [-Dextras=a=1,b=x]
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        String screen = System.getProperty("screen", "UserLoginActivity");
        String login = System.getProperty("login");
        if (login != null) {
            // Splitting at the first slash only lets a password contain slashes; a value with no
            // slash leaves one element, and userPsw[1] then throws.
            String[] userPsw = login.split("/", 2);
            UserRequestManager.login(userPsw[0], userPsw[1], new IHttpRequestListener<Boolean>() {
                @Override
                public void onSuccess(Boolean data, List<Boolean> list, String msgId) {
                    System.out.println("signed in as " + userPsw[0]);
                }

                @Override
                public void onFail(String errorCode, String errorMsg) {
                    System.out.println("sign-in failed: " + errorMsg);
                }
            });
            ServerTest.settle();
        }
        Class<?> cls = findClass(screen);
        Intent intent = new Intent();
        // With no extras the property is empty, giving one empty pair that the length check skips;
        // a=1,b=x puts long 1 and string x.
        for (String pair : System.getProperty("extras", "").split(",")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                // Whole numbers with an optional minus go in as long, so 007 becomes 7, and a
                // number too big for long throws.
                if (kv[1].matches("-?\\d+")) {
                    intent.putExtra(kv[0], Long.parseLong(kv[1]));
                } else {
                    intent.putExtra(kv[0], kv[1]);
                }
            }
        }
        // A fragment is passed by class name under EXTRA_FRAGMENT, and FragmentHostActivity is
        // launched in its place.
        if (Fragment.class.isAssignableFrom(cls)) {
            intent.putExtra(FragmentHostActivity.EXTRA_FRAGMENT, cls.getName());
            cls = FragmentHostActivity.class;
        }
        @SuppressWarnings("unchecked")
        Activity activity = Robolectric.buildActivity((Class<Activity>) cls, intent).setup().get();
        ServerTest.settle();
        System.out.println("== " + screen);
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // Skips an invisible or gone view together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof Toolbar && ((Toolbar) view).getTitle() != null) {
            System.out.println(indent + "[title] " + ((Toolbar) view).getTitle());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children indent one more space per level, except inside a Toolbar, whose title
                // line already stands for it.
                print(((ViewGroup) view).getChildAt(i), indent + (view instanceof Toolbar ? "" : " "));
            }
        }
    }

    private static Class<?> findClass(String simpleName) throws Exception {
        Path root = Paths.get("target/classes");
        try (Stream<Path> files = Files.walk(root)) {
            // If two packages share the simple name, the first match found wins; no match throws
            // IllegalArgumentException.
            Path found = files.filter(p -> p.getFileName().toString().equals(simpleName + ".class")).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("no screen " + simpleName));
            // A relative path such as com/wellebex/Foo.class becomes com.wellebex.Foo once .class
            // is cut off.
            String name = root.relativize(found).toString().replace(File.separatorChar, '.');
            return Class.forName(name.substring(0, name.length() - ".class".length()));
        }
    }
}
