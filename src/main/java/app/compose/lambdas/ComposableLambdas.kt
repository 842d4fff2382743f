/*
 * Holds a set of Compose UI fragments and a few non-UI calls behind one three-argument function
 * object, picked by an integer id. `ComposableLambdas.invoke` switches on `lambdaId`. It casts the
 * first argument to the receiver type that branch expects, then hands the receiver, composer and
 * changed values to `composeContent`. Most branches emit loading shimmers, spinners, button labels
 * or banners styled with the theme font family. Branches 10, 11 and 15 skip composition and use
 * the three arguments as plain values. The instance holds no state besides its id, so the same id
 * always picks the same branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package app.compose.lambdas

import androidx.camera.core.CompositionSettings
import androidx.camera.core.DynamicRange
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.changelist.Operation
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.category.ui.CategoryItemShimmer
import app.modifier.ModifierWrapper
import app.movie.detail.movieDetailItemShimmer
import app.tracks.DownloadList
import app.ui.theme.MessageBanner
import app.ui.theme2.PelnomexTheme
import app.util.random.RandomProvider2
import com.pelnomex.app.R
import com.pelnomex.app.core.compose.feedback.MessageBannerType

/**
 * Function object whose behaviour is fixed by `lambdaId` at construction. Ids 0 to 28 have their
 * own branch, and any other value, negatives included, falls to the `else` branch.
 */
public class ComposableLambdas(
  public val lambdaId: Int,
) : (Any?, Any?, Any?) -> Any? {
  // Runs a composable lambda through its compiled (receiver, composer, changed) form.
  @Suppress("UNCHECKED_CAST")
  private fun <S, T> composeContent(scope: S, composer: Any?, changed: Any?, content: @Composable S.() -> T): Any? =
    (content as (Any?, Any?, Any?) -> Any?)(scope, composer, changed)

  /**
   * Draws the centered white label also built inline by branch 22. Branch 26 calls this function.
   */
  @Composable
  private fun loginButton() {
    // The box fills all space the caller gives it, so the label centers within the whole button
    // area rather than wrapping its text.
    Box(modifier = Modifier.fillMaxSize(),
      contentAlignment = Alignment.TopStart) {
      // `Modifier.align(Alignment.Center)` overrides the box's `TopStart` content alignment for
      // this child.
      androidx.tv.material3.Text(
        modifier = Modifier.align(Alignment.Center),
      text = "ورود",
      color = Color.White,
      fontSize = 16.sp,
      fontWeight = FontWeight.W400,
      fontFamily = PelnomexTheme.appFontFamily
    )
    }
  }

  @Composable
  private fun updateDialogTitle() {
    // Reads the string resource for the current configuration, so the title follows the device
    // locale.
    val text = stringResource(R.string.pelnomexNeedToUpdate)
    Text(
      text = text,
      modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
      fontSize = 16.sp,
      fontWeight = FontWeight.Bold,
      fontFamily = PelnomexTheme.appFontFamily
    )
  }

  @Composable
  private fun updateDialogTextButton() {
    // Title and button label share the same 16/4 dp padding and 16 sp size and differ only in
    // colour and weight.
    val text = stringResource(R.string.pelnomexUpdate)
    Text(text = text,
      modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
      color = Color.White,
      fontSize = 16.sp,
      fontWeight = FontWeight.W500,
      fontFamily = PelnomexTheme.appFontFamily)
  }

  @Composable
  private fun resendButton() {
    // `0x80FFFFFF` is ARGB white with alpha 128 of 255, about half opaque.
    androidx.tv.material3.Text(text = "ارسال مجدد", 
      color = Color(0x80FFFFFF), 
      fontSize = 12.sp, 
      fontWeight = FontWeight(400), 
      fontFamily = PelnomexTheme.appFontFamily,
      lineHeight = 24.sp)
  }

  /**
   * If an argument has the wrong runtime type for the selected branch, the cast throws
   * `ClassCastException` before any UI is emitted.
   */
  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (lambdaId) {
    // Used as grid item content, so `p1` must be a `LazyGridItemScope`.
    0 -> composeContent(p1 as LazyGridItemScope, p2, p3) {
      CategoryItemShimmer()
    }

    1 -> composeContent(p1 as RowScope, p2, p3) {
      Text(text = stringResource(com.pelnomex.app.ui_profile.R.string.account_submit),
        fontSize = 14.sp,
        fontWeight = FontWeight(700),
        fontFamily = PelnomexTheme.appFontFamily
      )
    }

    // Fixed 160 dp tall spinner row. The test tag lets UI tests find the loading state by that
    // name.
    2 -> composeContent(p1 as LazyItemScope, p2, p3) {
      Box(modifier = Modifier
        .fillMaxWidth()
        .height(160.dp)
        .testTag("profile_parental_loading"), contentAlignment = Alignment.Center) {
        // Spinner colour comes from the theme accent rather than a literal.
        CircularProgressIndicator(color = PelnomexTheme.colorAccent)
      }
    }

    3 -> composeContent(p1 as RowScope, p2, p3) {
      androidx.compose.material3.Text(
        text = "تایید",
        color = Color.White,
        fontSize = 16.sp,
        fontWeight = FontWeight.W400,
        fontFamily = PelnomexTheme.appFontFamily
      )
    }

    4 -> composeContent(p1 as RowScope, p2, p3) {
      // Uses the default text style with no theme font family, unlike the neighbouring labels.
      Text("درخواست اجازه")
    }

    5 -> composeContent(p1 as LazyGridItemScope, p2, p3) {
      // Stacks a detail shimmer above a small pill-shaped placeholder, both centered horizontally.
      Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        movieDetailItemShimmer(null)
        // The pill is 64 by 24 dp with 16 dp corners. Because the corner radius is at least half
        // the height, the ends come out fully rounded.
        Box(modifier = ModifierWrapper.wrap(Modifier.height(24.dp).width(64.dp).clip(RoundedCornerShape(16.dp))))
      }
    }

    6 -> composeContent(p1 as RowScope, p2, p3) {
      Text(text = "ثبت امتیاز", fontWeight = FontWeight.Bold, fontFamily = PelnomexTheme.appFontFamily)
    }

    7 -> composeContent(p1 as LazyGridItemScope, p2, p3) {
      movieDetailItemShimmer(null)
    }

    // Row content is placed in the row's layout direction: icon, then an 8 dp gap, then the label.
    8 -> composeContent(p1 as RowScope, p2, p3) {
      // Icon and label share the tint `0xFFEDECF1`, so they read as one control.
      Icon(painter = painterResource(id = com.pelnomex.app.selvoro.R.drawable.ic_download_movie), contentDescription = null, modifier = Modifier.size(20.dp), tint = Color(0xFFEDECF1))
      Spacer(modifier = Modifier.width(8.dp))
      Text(text = stringResource(id = com.pelnomex.app.selvoro.R.string.download), color = Color(0xFFEDECF1), fontSize = 18.sp, fontWeight = FontWeight.Bold, fontFamily = PelnomexTheme.appFontFamily)
    }

    9 -> composeContent(p1 as RowScope, p2, p3) {
      androidx.compose.material3.Text(
        text = "دانلود نسخه تلویزیون نمونه در کافه بازار",
        fontSize = 20.sp,
        fontWeight = FontWeight.ExtraBold,
        fontFamily = PelnomexTheme.appFontFamily,
        textAlign = TextAlign.Center
      )
    }

    // Not composable: builds and returns a new `DualSurfaceProcessor` from a dynamic range and two
    // composition settings.
    10 -> DualSurfaceProcessor(p1 as DynamicRange, p2 as CompositionSettings, p3 as CompositionSettings)

    // Forwards the applier, slot writer and remember manager to `a` and returns its result.
    11 -> Operation.TestOperation.a(p1 as Applier<*>, p2 as SlotWriter, p3 as RememberManager)

    // Needs an `AnimatedVisibilityScope` receiver, so it only works as the content of an
    // animated-visibility block.
    12 -> composeContent(p1 as AnimatedVisibilityScope, p2, p3) {
      MessageBanner(message = stringResource(id = com.pelnomex.app.player_core.R.string.player_connection_lost), type = MessageBannerType.Error)
    }

    13 -> composeContent(p1 as RowScope, p2, p3) {
      Text(text = stringResource(id = com.pelnomex.app.player_v2.R.string.startOver), fontFamily = PelnomexTheme.appFontFamily)
    }

    14 -> composeContent(p1 as Modifier, p2, p3) {
      // Holds the node's last measured size. It starts as `IntSize.Zero`, so on the first frame
      // both animation bounds are 0.
      val size = remember { mutableStateOf(IntSize.Zero) }
      // The gradient start sweeps from -2 to +2 widths every 1000 ms. For width 300 px,
      // `startOffsetX` runs from -600 to 600.
      val startOffsetX = rememberInfiniteTransition("infiniteShimmerAnimation").animateFloat(
        initialValue = -2 * size.value.width.toFloat(),
        targetValue = 2 * size.value.width.toFloat(),
        animationSpec = infiniteRepeatable(animation = tween(1000)),
        label = "shimmerAnimationTransition"
      )
      // Light-dark-light stops make a darker band that moves across the surface.
      val shimmerColors: List<Color> = listOf(Color(0xFFB8B5B5), Color(0xFF8F8B8B), Color(0xFFB8B5B5))
      // The gradient spans one width diagonally. At offset 100 with size 300×50 it runs from
      // (100,0) to (400,50).
      background(
        brush = Brush.linearGradient(
          colors = shimmerColors,
          start = Offset(startOffsetX.value, 0f),
          end = Offset(startOffsetX.value + size.value.width, size.value.height.toFloat())
        )
      ).onGloballyPositioned { size.value = it.size }
    }

    15 -> {
      // Branch 15 only casts its three arguments and returns `Unit`. A mismatched type throws
      // `ClassCastException`.
      val title: String = p1 as String
      val id: String = p2 as String
      val links: DownloadList = p3 as DownloadList
      Unit
    }

    16 -> composeContent(p1 as LazyItemScope, p2, p3) {
      // The logo's height is fixed at 28 dp and its width follows the image's aspect ratio.
      Image(painter = painterResource(id = com.pelnomex.app.ui_home.R.drawable.logo_pelnomex), contentDescription = null, modifier = Modifier.padding(horizontal = 8.dp, vertical = 8.dp).height(28.dp))
    }

    17 -> composeContent(p1 as LazyItemScope, p2, p3) {
      // Emits ten placeholder cards. With width 200 dp and aspect ratio 0.875, each card is about
      // 228.6 dp tall.
      repeat(10) {
        Box(modifier = ModifierWrapper.wrap(Modifier.padding(horizontal = 8.dp).width(width = 200.dp).aspectRatio(0.875f).clip(RoundedCornerShape(16.dp))))
      }
    }

    18 -> composeContent(p1 as LazyItemScope, p2, p3) {
      repeat(20) {
        // Each of the 20 chips gets its width from `RandomProvider2.nextInt()` in dp. Padding is
        // applied after the width, so the clipped visible area is 8 dp narrower than that width.
        Box(modifier = ModifierWrapper.wrap(Modifier.height(32.dp).width(RandomProvider2.nextInt().dp).padding(horizontal = 4.dp, vertical = 0.dp).clip(RoundedCornerShape(16.dp))))
      }
    }

    19 -> composeContent(p1 as LazyItemScope, p2, p3) {
      repeat(10) {
        // Ten detail shimmers in one item. Branch 21 repeats the same shimmer five times.
        movieDetailItemShimmer(null)
      }
    }

    20 -> composeContent(p1 as LazyItemScope, p2, p3) {
      repeat(10) {
        // Same chip placeholder as branch 18 with ten chips instead of twenty.
        Box(modifier = ModifierWrapper.wrap(Modifier.height(32.dp).width(RandomProvider2.nextInt().dp).padding(horizontal = 4.dp, vertical = 0.dp).clip(RoundedCornerShape(16.dp))))
      }
    }

    21 -> composeContent(p1 as LazyItemScope, p2, p3) {
      repeat(5) {
        movieDetailItemShimmer(null)
      }
    }

    22 -> composeContent(p1 as RowScope, p2, p3) {
      Box(modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart) {
        // Same centered label layout as `loginButton`, inlined here instead of called.
        androidx.tv.material3.Text(
          modifier = Modifier.align(Alignment.Center),
        text = "ورود",
        color = Color.White,
        fontSize = 16.sp,
        fontWeight = FontWeight.W400,
        fontFamily = PelnomexTheme.appFontFamily
      )
      }
    }

    23 -> composeContent(p1 as RowScope, p2, p3) {
      androidx.tv.material3.Text(
        text = "ورود با شماره موبایل",
        color = Color.White,
        fontSize = 16.sp,
        fontWeight = FontWeight.W400,
        fontFamily = PelnomexTheme.appFontFamily
      )
    }

    24 -> composeContent(p1 as RowScope, p2, p3) {
      // Icon and text share the half-transparent white, and the icon's 4 dp end padding separates
      // them.
      Icon(painter = painterResource(id = com.pelnomex.app.tvLogin.R.drawable.ic_edit), contentDescription = "", modifier = Modifier.padding(end = 4.dp), tint = Color(0x80FFFFFF))
      androidx.tv.material3.Text(text = "اصلاح شماره", color = Color(0x80FFFFFF), fontSize = 12.sp, fontWeight = FontWeight(400), lineHeight = 24.sp, fontFamily = PelnomexTheme.appFontFamily)
    }

    // Branches 25 to 28 only delegate to the private composables above, inside a `RowScope`.
    25 -> composeContent(p1 as RowScope, p2, p3) { resendButton() }

    26 -> composeContent(p1 as RowScope, p2, p3) { loginButton() }

    27 -> composeContent(p1 as RowScope, p2, p3) { updateDialogTitle() }

    28 -> composeContent(p1 as RowScope, p2, p3) { updateDialogTextButton() }

    else -> composeContent(p1 as RowScope, p2, p3) {
      // Reached for every `lambdaId` outside 0 to 28. `p1` must still be a `RowScope`.
      Text(text = stringResource(id = com.pelnomex.app.ui_login.R.string.loginRegister), fontWeight = FontWeight(700), fontFamily = PelnomexTheme.appFontFamily)
    }
  }
}
