package hd.movie.video.playr.helperClasses;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FileDataHelperTest {

    @Test
    public void sizeIsZeroForNothingAndHasLargerUnits() {
        assertEquals("0", FileDataHelper.getFileSize(0));
        assertEquals("0", FileDataHelper.getFileSize(-5));
        assertEquals("5 MB", FileDataHelper.getFileSize(5L * 1024 * 1024));
        assertEquals("2.3 GB", FileDataHelper.getFileSize(2469606195L));
    }
}
