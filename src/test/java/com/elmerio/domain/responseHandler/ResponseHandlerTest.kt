/*
 * Checks how the app graph's shared HTTP client turns backend replies into ApplicationError
 * values, and which store headers it sends. Each test gets its own StoreBackend, started with the
 * instance and closed after the test. call sends a raw OkHttp request to it. error expects that
 * request to throw ApplicationError and fails the test otherwise.
 */
package com.elmerio.domain.responseHandler

import backend.StoreBackend
import com.elmerio.graph
import com.google.gson.JsonObject
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResponseHandlerTest {
    private val backend = StoreBackend().start()

    @After fun stop() = backend.close()

    /**
     * The response is returned open, so callers close it.
     */
    private fun call(path: String, post: Boolean = false, token: String? = null) = graph.client.newCall(
        Request.Builder().url(backend.baseUrl + path).apply {
            // A POST carries an empty JSON object as its body.
            if (post) post("{}".toRequestBody())
            // The token is sent as the whole Authorization value, with no scheme prefix.
            if (token != null) header("Authorization", token)
        }.build()
    ).execute()

    private fun error(path: String, post: Boolean = false, token: String? = null): ApplicationError {
        try { call(path, post, token).close() } catch (e: ApplicationError) { return e }
        // fail already throws; the throw after it is there only so the method type-checks.
        fail("no error for $path"); throw AssertionError()
    }

    @Test fun mapsStatusCodesToErrorTypes() {
        backend.carts["7"] = JsonObject()
        backend.carts["8"] = JsonObject()
        assertEquals(200, call("cart/7").code)
        error("cart/1").run {
            assertEquals(ErrorType.Network.ClientSide.NotFound, errorType)
            assertEquals("Cart not found", errorMessage)
        }
        // Assigning cart 1, which the backend does not hold, while a token is given is expected to
        // yield CartAssignIssue rather than NotFound.
        assertEquals(ErrorType.Network.ClientSide.CartAssignIssue, error("cart/1/assign", true, "u1").errorType)
        error("cart/7/assign", true).run {
            assertEquals(ErrorType.Network.ClientSide.Unauthorized, errorType)
            assertTrue(errorData!!.isNotSigned)
        }
        // Once cart 7 is assigned for u1, assigning cart 8 with the same token is expected to give
        // SeeOther, with the data naming cart 7.
        call("cart/7/assign", true, "u1").close()
        error("cart/8/assign", true, "u1").run {
            assertEquals(ErrorType.Network.ClientSide.SeeOther, errorType)
            assertEquals("7", errorData!!.cartId)
        }
        // A GET on the assign path gets 405. That status has no dedicated type, so it lands in
        // UnexpectedResponseCode with the raw code kept and no data.
        error("cart/7/assign").run {
            assertEquals(ErrorType.Network.UnexpectedResponseCode, errorType)
            assertEquals(405, errorCode)
            assertNull(errorData)
        }
        // With maintenance on, even the existing cart 7 is expected to map to ServerSideError.
        backend.maintenance = true
        assertEquals(ErrorType.Network.ServerSideError, error("cart/7").errorType)
    }

    @Test fun sendsStoreHeadersAndScopeOnlyWithStockManagement() {
        backend.carts["7"] = JsonObject()
        val prefs = graph.themeHelper.prefs
        prefs.edit().putString("currency_code", "USD").putString("language", """{"isoCode":"en"}""")
            .putString("store_scope", """{"id":5,"type":"branch"}""").commit()
        call("cart/7").close()
        // Each block reads the request recorded for the call made just before it.
        backend.takeRequest().headers.run {
            assertEquals("USD", get("Currency"))
            assertEquals("en", get("Accept-Language"))
            assertEquals("elmerio", get("Store-Identifier"))
            // The scope headers stay off while no app setting enables stock management, even
            // though store_scope is stored.
            assertNull(get("s-scope-id"))
        }
        prefs.edit().putString("app_setting", """{"stockManagement":{"isEnabled":true}}""").commit()
        call("cart/7").close()
        backend.takeRequest().headers.run {
            assertEquals("5", get("s-scope-id"))
            assertEquals("branch", get("s-scope-type"))
        }
        // With prefs cleared, the client is expected to fall back to SAR and ar.
        prefs.edit().clear().commit()
        call("cart/7").close()
        backend.takeRequest().headers.run {
            assertEquals("SAR", get("Currency"))
            assertEquals("ar", get("Accept-Language"))
        }
    }
}
