package com.selvovel.asc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (mvn -Pstart test): launches MainActivity under Robolectric against the server
 * stand-in, prints the texts the screen shows and saves a picture of it as target/main.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        MainActivity main = launch(MainActivity.class);
        settle();
        System.out.println("---- MainActivity shows ----");
        System.out.print(screen(main));
        System.out.println("----------------------------");
        View root = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/main.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved as " + png.getAbsolutePath());
    }
}
