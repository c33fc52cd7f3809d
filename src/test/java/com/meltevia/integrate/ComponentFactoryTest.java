/*
 * Checks that ComponentFactory gives, for every type index from 0 to 8, a plug-in that is an
 * instance of the adapter at the same index of CAST. The factory is loaded twice. With the
 * application's own context, types 0 and 3 come out as PocketAUser and PocketDLifecycle. With a
 * context whose assets are null, the same types come out as SimulateUser and SimulateLifecycle.
 */
package com.meltevia.integrate;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import com.meltevia.achive.SimulateLifecycle;
import com.meltevia.achive.SimulateUser;
import com.meltevia.integrate.adapter.ActivityListenerAdapter;
import com.meltevia.integrate.adapter.PocketAdsAdapter;
import com.meltevia.integrate.adapter.PocketPayAdapter;
import com.meltevia.integrate.adapter.PocketPushAdapter;
import com.meltevia.integrate.adapter.PocketScreenShotAdapter;
import com.meltevia.integrate.adapter.PocketShareAdapter;
import com.meltevia.integrate.adapter.PocketShareLifecycleAdapter;
import com.meltevia.integrate.adapter.PocketUserAdapter;
import com.meltevia.integrate.adapter.PocketVoiceAdapter;
import com.renlara.internal.PocketAUser;
import com.renlara.internal.PocketDLifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;

/** The plug-in table (plugin_config.xml, or the simulate fallback). */
@RunWith(RobolectricTestRunner.class)
public class ComponentFactoryTest {

    /** What each component casts its plug-in to, by type. */
    private static final Class<?>[] CAST = {PocketUserAdapter.class, PocketPayAdapter.class, PocketShareAdapter.class,
            ActivityListenerAdapter.class, PocketPushAdapter.class, PocketShareLifecycleAdapter.class,
            PocketScreenShotAdapter.class, PocketVoiceAdapter.class, PocketAdsAdapter.class};

    /**
     * Reflection reaches the declared no-argument constructor even when it is not public. Each
     * call therefore builds a separate factory and runs init on it with the given context.
     */
    private static ComponentFactory load(Context context) throws Exception {
        Constructor<ComponentFactory> constructor = ComponentFactory.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        ComponentFactory factory = constructor.newInstance();
        factory.init(context);
        return factory;
    }

    private static void assertEveryTypeServed(ComponentFactory factory) {
        // The loop index doubles as the component type, so CAST must list the adapters in type
        // order. The failure message shows the type and the plug-in it got, for example "3 ->
        // ...".
        for (int type = 0; type < CAST.length; type++) {
            Object plugin = factory.initComponent(type);
            assertTrue(type + " -> " + plugin, CAST[type].isInstance(plugin));
        }
    }

    @Test
    public void pluginsComeFromPluginConfigOrElseTheSimulateTable() throws Exception {
        ComponentFactory shipped = load(RuntimeEnvironment.getApplication());
        assertEveryTypeServed(shipped);
        // Type 0 is the user slot and type 3 the activity-listener slot, as CAST orders them.
        assertTrue(shipped.initComponent(0) instanceof PocketAUser);
        assertTrue(shipped.initComponent(3) instanceof PocketDLifecycle);

        // An AssetManager of null leaves plugin_config.xml unreadable, so this factory has to
        // build its table from the fallback.
        ComponentFactory fallback = load(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return null;
            }
        });
        assertEveryTypeServed(fallback);
        assertTrue(fallback.initComponent(0) instanceof SimulateUser);
        assertTrue(fallback.initComponent(3) instanceof SimulateLifecycle);
    }
}
