package kr.co.sysavan.kidscoloringfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	@Test
	public void startsWithTheEngineViewAndTheAdContainer() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof Application_Qihoo360);
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();

		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		RelativeLayout container = activity.adContainer;
		assertSame(content.getChildAt(1), container.getParent());
		assertEquals(1, container.getLayoutParams().height);
	}
}
