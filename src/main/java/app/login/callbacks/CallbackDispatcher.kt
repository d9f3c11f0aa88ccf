/*
 * Routes many unrelated one-argument callbacks through a single class: each instance pairs a
 * target object with an integer kind, and invoke casts the target, and usually the argument, to
 * the types that kind expects before running that branch. The branches cover screen navigation,
 * sheet dismissal, view-model state updates, layout size propagation, scroll accounting, entry
 * disposal and border drawing with a reused bitmap cache. Target and kind are fixed at
 * construction, so a mismatched pair fails only when invoked, with a ClassCastException. Most
 * branches return Unit. Some return a value the caller consumes: a string, a size, a float delta,
 * a draw result or a boolean.
 */
package app.login.callbacks

import androidx.core.os.bundleOf
import L0.C_2
import L0.F_2
import L0.H_2
import L0.I_2
import L0.M_2
import L0.U_2
import L0.l_2
import L0.n_2
import L0.p_2
import L0.t_2
import N0.i
import P0.D_2
import T.B_2
import V.r_2
import V0.J_2
import Va.G_2
import W.q_2
import X.H0_2
import X.Q_2
import X.T_2
import X.y
import Y.F0_2
import Y0.E_2
import Y0.a0_2
import Y0.s_2
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.os.Build
import branches.BranchesState
import c.h_2
import com.elmerio.R
import com.elmerio.features.authentication.login.LoginFragment
import com.elmerio.features.authentication.registerNewUser.RegisterNewUserViewModel
import com.elmerio.features.hostStoreFragment.branches.BranchesViewModel
import com.elmerio.features.hostStoreFragment.forceUpdateMobileNumber.ForceUpdateMobileNumberViewModel
import com.elmerio.features.store.cart.subControllers.DeleteCartProductSheetFragment
import com.elmerio.features.store.cart.subControllers.SpecialPriceSheetFragment
import com.elmerio.features.store.categories.subControllers.DefaultCategoriesFragment
import com.elmerio.features.store.categories.subControllers.SubCategoriesFragment
import com.elmerio.features.store.productDetails.subControllers.imageSliderZoom.ImageSliderZoomSheetFragment
import com.elmerio.features.store.profile.subControllers.DeleteAccountSheetFragment
import com.elmerio.features.store.qrCode.QrCodeViewModel
import com.elmerio.models.BaseModel
import com.elmerio.models.LoginModel
import com.elmerio.models.ProductsCategory
import com.elmerio.models.StoreCategory
import com.elmerio.views.widgets.ElmerioButtonView
import events.MessageEvent
import forceUpdate.ForceUpdateState
import holders.LinkViewHolder
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlin.math.min
import kotlin.math.roundToInt
import options.OptionItemView
import qrcode.CategoryState
import registration.RegisterNewUserState
import selection.SelectionAdapter
import t0.b1_2
import t0.g0_2
import u1.k_2
import utils.IntentUtils

// Shared one-argument callback; kind selects which behaviour runs on target
class CallbackDispatcher(
    val target: Any,
    val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * This constructor fixes kind at 26, so invoke on these instances always runs the
     * Y5.b_2(owner, 0) branch.
     */
    constructor(owner: Y5.a_2, handle: h_2) : this(target = owner, kind = 26)

    /**
     * Every branch casts without checking, so a wrong target type throws here and not at
     * construction. Any kind outside 0 to 28 falls to the final branch, which always returns true.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                (target as LoginFragment).navigate(R.id.register_new_user)
                Unit
            }

            1 -> {
                (target as ImageSliderZoomSheetFragment).dismiss()
                Unit
            }

            2 -> {
                (target as ElmerioButtonView).callOnClick()
                Unit
            }

            3 -> {
                // A null link is ignored, and only a non-null string is opened with the view
                // holder's context.
                val text = arg as String?
                if (text != null) {
                    IntentUtils.openLink(
                        (target as LinkViewHolder).binding.contentView.context,
                        text,
                    )
                }
                Unit
            }

            4 -> {
                val node = arg as D_2?
                val owner = target as P0.c_2
                // g receives the node, even when it is null, before the optional i callback
                // receives the same node.
                owner.g(node)
                owner.i?.invoke(node)
                Unit
            }

            5 -> {
                arg as LoginModel
                target as RegisterNewUserViewModel
                // The model is stored before the state switches to COMPLETED, so anything reacting
                // to that state can already read it.
                target.loginModel.value = arg
                target.setState(RegisterNewUserState.COMPLETED)
                Unit
            }

            6 -> {
                (target as OptionItemView).onClick?.invoke()
                Unit
            }

            7 -> {
                (target as DeleteCartProductSheetFragment).dismiss()
                Unit
            }

            8 -> {
                (target as SpecialPriceSheetFragment).dismiss()
                Unit
            }

            9 -> {
                // Any Number is accepted and truncated to Int; for example 2.9 selects position 2.
                val position = (arg as Number).toInt()
                (target as SelectionAdapter).onItemSelected?.invoke(position)
                Unit
            }

            10 -> {
                // Identity check: when the argument is the target itself, the text is the literal
                // (this) instead of the object's own description. Any other argument, including
                // null, goes through toString, so null gives the string null.
                if (arg === target) "(this)"
                else arg.toString()
            }

            11 -> {
                // A key absent from e yields 0L, so the result is always a k_2 even when nothing
                // is stored.
                val state = (target as r_2).e[arg] as b1_2?
                val size = if (state != null) (state.value as k_2).a else 0L
                k_2(size)
            }

            12 -> {
                val color = arg as q_2
                // Components are clamped before building: b and a to 0..1, and c and d to
                // -0.5..0.5. For example, c = 0.7 becomes 0.5 while a = 0.3 stays unchanged.
                t_2(t_2.a(
                    M_2.b(
                        color.b.coerceIn(0f, 1f),
                        color.c.coerceIn(-0.5f, 0.5f),
                        color.d.coerceIn(-0.5f, 0.5f),
                        color.a.coerceIn(0f, 1f),
                        M0.d_2.t,
                    ), target as M0.c_2
                ))
            }

            13 -> {
                with(target as J_2) {
                    // f is cleared after its one call, so a second invocation finds f null and
                    // does nothing.
                    f?.o(arg as Throwable?)
                    f = null
                }
            }

            14 -> {
                (target as BranchesViewModel).setState(BranchesState(true))
                Unit
            }

            15 -> {
                val size = (arg as k_2).a
                val newSize = b4.a_2.H(size)
                val node = target as X.h_2
                // The new size is compared with the stored p before p is overwritten; with an
                // equal size nothing is resized and the two calls below are skipped.
                val changed = !K0.f_2.b(newSize, node.p)
                node.p = b4.a_2.H(size)
                if (changed) {
                    // The Long packs width in the high 32 bits and height in the low 32. For
                    // example, 0x00000064000000C8 gives width 100 and height 200, so c, d, h and i
                    // get 100x200 while e, f, j and k get the swapped 200x100.
                    val width = (size shr 32).toInt()
                    val height = (size and 0xffffffffL).toInt()
                    node.c.setSize(width, height)
                    node.d.setSize(width, height)
                    node.e.setSize(height, width)
                    node.f.setSize(height, width)
                    node.h.setSize(width, height)
                    node.i.setSize(width, height)
                    node.j.setSize(height, width)
                    node.k.setSize(height, width)
                }
                if (changed) {
                    // These calls run only when the size changed, and only after all eight sizes
                    // are set.
                    node.i()
                    node.e()
                }
                Unit
            }

            16 -> {
                // Draws the border; generic outlines are rendered through a cached bitmap
                val scope = arg as I0.c_2
                val node = target as X.r_2
                val width = node.t
                val result: I0.f_2
                // Drawing proceeds only when the scaled width is non-negative and K0.f_2.d of the
                // draw size is positive; otherwise the fixed X.o_2.i result is returned.
                if (scope.c() * width >= 0.0f && K0.f_2.d(scope.d.g()) > 0.0f) {
                    val requestedWidth =
                        if (u1.e_2.a(node.t, 0.0f)) 1.0f else
                            ceil(scope.c() * node.t)
                    // The stroke is capped at half the K0.f_2.d value, rounded up. A request of 3
                    // against a value of 4 gives min(3, 2) = 2, so halfStroke is 1 and
                    // doubledStroke is 4.
                    val strokeWidth = min(
                        requestedWidth, ceil(K0.f_2.d(scope.d.g()) / 2f)
                    )
                    val halfStroke = strokeWidth / 2f
                    val insetOffset = M1.d_2.f(halfStroke, halfStroke)
                    val insetSize =
                        b4.a_2.f(K0.f_2.e(scope.d.g()) - strokeWidth, K0.f_2.c(scope.d.g()) - strokeWidth)
                    val doubledStroke = strokeWidth * 2f
                    // With doubledStroke 4 and a value of 4, 4 > 4 is false and the outlined route
                    // is taken; a value of 3 would set fillArea and fill instead.
                    val fillArea = doubledStroke > K0.f_2.d(scope.d.g())

                    val outline: I_2 = node.v.createOutline_Pq9zytI(
                        scope.d.g(),
                        scope.d.layoutDirection,
                        scope,
                    )
                    if (outline is F_2) {
                        val brush: p_2 = node.u
                        if (fillArea) {
                            result = scope.a(G_2(6, outline, brush))
                        } else {
                            val config: Int
                            val colorFilter: l_2?
                            if (brush is U_2) {
                                val color = brush.a
                                colorFilter = l_2(
                                    color, 5,
                                    if (Build.VERSION.SDK_INT >= 29) n_2.a.a(color, 5)
                                    else PorterDuffColorFilter(M_2.E(color), M_2.G(5))
                                )
                                config = 1
                            } else {
                                config = 0
                                colorFilter = null
                            }
                            val outlinePath = outline.a as L0.h_2
                            // The RectF is created once per path and reused for later bounds
                            // computations.
                            if (outlinePath.b == null) {
                                outlinePath.b = RectF()
                            }
                            val bounds = outlinePath.b!!
                            outlinePath.a.computeBounds(bounds, true)
                            val left = bounds.left
                            val top = bounds.top
                            val pathBounds = K0.d_2(left, top, bounds.right, bounds.bottom)
                            // node.s keeps the path, bitmap, canvas and draw scope between draws
                            // and is created on first use.
                            if (node.s == null) {
                                node.s = X.n_2()
                            }
                            val cache = node.s!!
                            var borderPath = cache.d
                            if (borderPath == null) {
                                borderPath = M_2.h()
                                cache.d = borderPath
                            }
                            val borderAndroidPath = borderPath as L0.h_2
                            // The cached path is reset before each build, so shapes from an
                            // earlier draw are not carried into this one.
                            borderAndroidPath.g()
                            borderAndroidPath.b(pathBounds)
                            borderAndroidPath.f(borderAndroidPath, outline.a, 0)
                            val bitmapRef = Ref.ObjectRef<L0.e_2>()
                            // pathBounds.c() rounded up goes in the high 32 bits and
                            // pathBounds.b() rounded up in the low 32; 10.2 and 20.5 give 11 and
                            // 21.
                            val bitmapSize = b4.a_2.b(
                                ceil(pathBounds.c()).toInt(),
                                ceil(pathBounds.b()).toInt()
                            )
                            val drawCache = node.s!!
                            var bitmap = drawCache.a
                            var canvas = drawCache.b
                            val currentConfig = if (bitmap != null) C_2(bitmap.a()) else null
                            // The cached bitmap is reused only when its config fits the brush
                            val compatible: Boolean
                            // If a current config exists and C_2.a matches it against 0, the
                            // bitmap is reusable whatever the brush; otherwise the stored config
                            // must equal the chosen one.
                            if (currentConfig == null || !C_2.a(currentConfig.a, 0)) {
                                val existingConfig = if (bitmap != null) C_2(bitmap.a()) else null
                                compatible = existingConfig is C_2 && config == existingConfig.a
                            } else {
                                compatible = true
                            }
                            // A new bitmap and canvas are allocated when either is missing, when
                            // the draw size exceeds the bitmap in either dimension, or when the
                            // config is incompatible; otherwise the cached pair is drawn over.
                            if (bitmap == null || canvas == null ||
                                K0.f_2.e(scope.d.g()) > bitmap.a.width ||
                                K0.f_2.c(scope.d.g()) > bitmap.a.height ||
                                !compatible
                            ) {
                                bitmap = M_2.f((bitmapSize shr 32).toInt(), (bitmapSize and 0xffffffffL).toInt(), config)
                                drawCache.a = bitmap
                                canvas = M_2.a(bitmap)
                                drawCache.b = canvas
                            }
                            var drawScope = drawCache.c
                            if (drawScope == null) {
                                drawScope = N0.b_2()
                                drawCache.c = drawScope
                            }
                            val drawSize = b4.a_2.H(bitmapSize)
                            val layoutDirection = scope.d.layoutDirection
                            val drawParams = drawScope.d
                            // The four draw parameters are saved here and restored after drawing,
                            // so the cached draw scope returns to its earlier state once this
                            // bitmap is done.
                            val previousDensity = drawParams.a
                            val previousLayoutDirection = drawParams.b
                            val previousCanvas = drawParams.c
                            val previousSize = drawParams.d
                            drawParams.a = scope
                            drawParams.b = layoutDirection
                            drawParams.c = canvas
                            drawParams.d = drawSize
                            canvas.f()
                            // The whole bitmap area is painted with t_2.b before the outline is
                            // stroked.
                            N0.e_2.k0(drawScope, t_2.b, 0L, drawSize, 0.0f, 58)
                            // Translating by the negated bounds origin moves the path's top-left
                            // corner to the bitmap origin; the opposite translation after drawing
                            // undoes it.
                            val translateX = -left
                            val translateY = -top
                            val drawContext: r4.c_2 = drawScope.e
                            (drawContext.e as g8.c_2).u(translateX, translateY)
                            val stroke = i(doubledStroke, 0.0f, 0, 0, 30)
                            N0.e_2.u0(drawScope, outline.a, brush, 0.0f, stroke, 52)
                            val scopeWidth = K0.f_2.e(drawScope.g())
                            // Each axis is scaled by (size + 1) / size around the pivot while
                            // borderPath is drawn, so 100 gives 1.01. The saved context size is
                            // put back afterwards.
                            val scaleX = (scopeWidth + 1f) / K0.f_2.e(drawScope.g())
                            val scaleY = (K0.f_2.c(drawScope.g()) + 1f) / K0.f_2.c(drawScope.g())
                            val pivot = drawScope.n0()
                            val previousContextSize = drawContext.x()
                            drawContext.s().f()
                            (drawContext.e as g8.c_2).t(scaleX, scaleY, pivot)
                            N0.e_2.u0(drawScope, borderPath, brush, 0.0f, null, 28)
                            drawContext.s().m()
                            drawContext.F(previousContextSize)
                            (drawContext.e as g8.c_2).u(-translateX, -translateY)
                            canvas.m()
                            drawParams.a = previousDensity
                            drawParams.b = previousLayoutDirection
                            drawParams.c = previousCanvas
                            drawParams.d = previousSize
                            bitmap.a.prepareToDraw()
                            // The finished bitmap travels in a Ref inside the X.p_2 result,
                            // together with the bounds, the packed size and the color filter.
                            bitmapRef.element = bitmap
                            result = scope.a(X.p_2(pathBounds, bitmapRef, bitmapSize, colorFilter))
                        }
                    } else if (outline is H_2) {
                        val brush: p_2 = node.u
                        // A round rect accepted by a.a_2.Q uses X.q_2 with only corner e; any
                        // other round rect is built as a path.
                        val isSimple = a.a_2.Q(outline.a)
                        val roundRect = outline.a
                        if (isSimple) {
                            val cornerRadius = roundRect.e
                            val stroke = i(strokeWidth, 0.0f, 0, 0, 30)
                            result = scope.a(
                                X.q_2(
                                    fillArea, brush, cornerRadius, halfStroke, strokeWidth,
                                    insetOffset, insetSize, stroke
                                )
                            )
                        } else {
                            if (node.s == null) {
                                node.s = X.n_2()
                            }
                            val cache = node.s!!
                            var borderPath = cache.d
                            if (borderPath == null) {
                                borderPath = M_2.h()
                                cache.d = borderPath
                            }
                            val roundedPath = borderPath as L0.h_2
                            roundedPath.g()
                            roundedPath.c(roundRect)
                            // When not filling, an inner round rect from strokeWidth to
                            // strokeWidth short of roundRect.b() and roundRect.a() is combined
                            // with the outer one through f with op 0. Each inner corner comes from
                            // o7.k_2.y0 with strokeWidth.
                            if (!fillArea) {
                                val innerPath = M_2.h()
                                val innerRight = roundRect.b() - strokeWidth
                                val innerBottom = roundRect.a() - strokeWidth
                                val topLeft = o7.k_2.y0(strokeWidth, roundRect.e)
                                val topRight = o7.k_2.y0(strokeWidth, roundRect.f)
                                val bottomLeft = o7.k_2.y0(strokeWidth, roundRect.h)
                                val bottomRight = o7.k_2.y0(strokeWidth, roundRect.g)
                                innerPath.c(
                                    K0.e_2(
                                        strokeWidth, strokeWidth, innerRight, innerBottom,
                                        topLeft, topRight, bottomRight, bottomLeft
                                    )
                                )
                                roundedPath.f(roundedPath, innerPath, 0)
                            }
                            result = scope.a(G_2(7, roundedPath, brush))
                        }
                    } else {
                        // An outline that is not F_2, H_2 or L0.G_2 throws
                        // NoWhenBranchMatchedException.
                        if (outline !is L0.G_2) {
                            throw NoWhenBranchMatchedException()
                        }
                        val brush: p_2 = node.u
                        // Filling uses K0.c_2.b, the full draw size and N0.h_2.a. Otherwise the
                        // shape is inset and stroked, so a stroke of 2 starts at (1, 1) and is 2
                        // smaller on each axis.
                        val topLeft = if (fillArea) K0.c_2.b else insetOffset
                        val size = if (fillArea) scope.d.g() else insetSize
                        val style: N0.f_2 = if (fillArea) N0.h_2.a else i(strokeWidth, 0.0f, 0, 0, 30)
                        result = scope.a(V.F_2(brush, topLeft, size, style, 1))
                    }
                } else {
                    result = scope.a(X.o_2.i)
                }
                result
            }

            17 -> {
                val node = target as y
                // u runs only while s is true; otherwise the call has no effect.
                if (node.s) node.u()
                Unit
            }

            18 -> {
                val coordinates = arg as s_2?
                val node = target as T_2
                if (node.p) {
                    node.q.invoke(coordinates)
                    // p is read again after q runs, so the second callback is skipped if p is
                    // false by then; f(Q_2.a) may also yield null.
                    val callback = if (node.p) node.f(Q_2.a) as Function1<Any?, Any?>? else null
                    callback?.invoke(coordinates)
                }
                Unit
            }

            19 -> {
                // Applies a scroll delta, keeping the fractional rest for the next call
                val delta = (arg as Number).toFloat()
                val state = target as H0_2
                // The stored fraction e is added back, the total is clamped to 0..d.g(), and only
                // the whole part is applied while the rest is kept. Starting from 10 with e 0, a
                // delta of 2.6 and a maximum of 100, 3 is applied to reach 13 and e becomes -0.4.
                val absolute = state.a.g() + delta + state.e
                val clamped = absolute.coerceIn(0.0f, state.d.g())
                val changed = absolute != clamped
                val current: g0_2 = state.a
                val consumed = clamped - current.g()
                val rounded = consumed.roundToInt()
                current.h(current.g() + rounded)
                state.e = consumed - rounded
                // An unclamped move reports the full delta, while a clamped one reports only what
                // was consumed: at 99 with delta 5 and maximum 100, the result is 1.
                if (changed) consumed else delta
            }

            20 -> {
                val category = arg as StoreCategory?
                val fragment = target as DefaultCategoriesFragment
                // The flag is read from the fragment's arguments, while kind 21 reads a live
                // value; a null category sends a null title.
                val hasThirdLevel = fragment.args.hasThirdLevel
                fragment.navigate(
                    R.id.sub_categories_fragment,
                    bundleOf(Pair("store_category", category), Pair("arg_title", category?.name), Pair("has_third_level", hasThirdLevel)),
                )
                Unit
            }

            21 -> {
                val category = arg as StoreCategory?
                val fragment = target as SubCategoriesFragment
                // The cast needs a non-null Boolean, so a null value throws.
                val hasThirdLevel = fragment.hasThirdLevel.value as Boolean
                fragment.navigate(
                    R.id.sub_categories_fragment,
                    bundleOf(Pair("store_category", category), Pair("arg_title", category?.name), Pair("has_third_level", hasThirdLevel)),
                )
                Unit
            }

            22 -> {
                (target as DeleteAccountSheetFragment).dismiss()
                Unit
            }

            23 -> {
                val change = arg as V0.u_2
                // The position is wrapped in K0.c_2 and passed with the change to the two-argument
                // target, and change.a() runs only after that call returns.
                val position = V0.s_2.h(change, false)
                (target as Function2<Any?, Any?, Any?>).invoke(change, K0.c_2(position))
                change.a()
                Unit
            }

            24 -> {
                with(target as F0_2) {
                    // The argument is assigned directly, so null is stored as null.
                    D.w = arg as s_2?
                }
            }

            25 -> {
                // Disposes entries whose key is no longer among the active ones
                val entry = arg as Map.Entry<*, *>
                val key = entry.key
                val value = entry.value as a0_2?
                val state = target as E_2
                // With h = 3, keys at index 0 to 2 are kept and give false. A key at index 3 or -1
                // is disposed and gives true, and a null value there throws at the non-null
                // assertion.
                val index = state.p.i(key)
                val removed: Boolean
                if (index >= 0 && index < state.h) {
                    removed = false
                } else {
                    value!!.dispose()
                    removed = true
                }
                removed
            }

            26 -> {
                Y5.b_2(target as Y5.a_2, 0)
            }

            27 -> {
                val model = arg as BaseModel
                val viewModel = target as ForceUpdateMobileNumberViewModel
                // State becomes COMPLETED before the model's message is sent as an event.
                viewModel.setState(ForceUpdateState.COMPLETED)
                viewModel.sendEvent(MessageEvent(model.message))
                Unit
            }

            28 -> {
                val category = arg as ProductsCategory
                (target as QrCodeViewModel).setState(CategoryState(category))
                Unit
            }

            else -> {
                (target as v0.f_2).b(arg as F0.k_2?)
                true
            }
        }
    }
}
