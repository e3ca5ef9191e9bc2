/*
 * Scans every word key from Lists and checks that each key without a space has a string resource
 * in all ten language prefixes and two Portuguese raw sounds, collecting every missing name so
 * that one failure reports all of them.
 */
package com.garsaren.portuguesparaviajar.model;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WordsTest {

    @Test
    public void everyWordHasItsPortugueseTranslationsAndSounds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<String> missing = new ArrayList<>();
        int words = 0;
        // Only public methods with no parameters that are declared to return List are taken as
        // word lists; they are invoked with a null target, so each must be static.
        for (Method method : Lists.class.getMethods()) {
            if (method.getParameterCount() != 0 || method.getReturnType() != List.class) continue;
            for (String key : Lists.getOnlyItems((List<SubCategory>) method.invoke(null))) {
                // Keys containing a space are skipped and not counted; duplicate keys across lists
                // are counted once for each occurrence.
                if (key.contains(" ")) continue;
                words++;
                for (String lang : new String[]{"pt", "en", "es", "fr", "de", "it", "ru", "zh", "ja", "ko"}) {
                    // getIdentifier returns 0 when no resource of that name and type exists in the
                    // app package.
                    if (context.getResources().getIdentifier(lang + "_" + key, "string", context.getPackageName()) == 0) {
                        missing.add(lang + "_" + key);
                    }
                }
                for (String sound : new String[]{"pt_" + key, "pt_" + key + "_2"}) {
                    if (context.getResources().getIdentifier(sound, "raw", context.getPackageName()) == 0) {
                        missing.add(sound);
                    }
                }
            }
        }
        // The fixed count of 1270 also fails when a list method is removed or stops matching the
        // filter above.
        assertEquals(1270, words);
        assertEquals(new ArrayList<String>(), missing);
    }
}
