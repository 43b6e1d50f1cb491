package com.brinonia.kalingaplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brinonia.kalingaplus.activity.LoginActivity;
import com.brinonia.kalingaplus.activity.MainActivity;

import org.junit.Test;

public class StartTest extends AppTest {
    @Test
    public void launcherOpensLoginOrHomeWhenLoggedIn() {
        LoginActivity login = open(LoginActivity.class);
        assertTrue(login.findViewById(R.id.mobile).isShown());
        logIn("26", "101");
        next(open(LoginActivity.class), MainActivity.class);
    }
}
