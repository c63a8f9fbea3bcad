/*
 * Stores a contract parsed from server-shaped JSON in the Room database and reads it back,
 * checking that the nested parts kept as converted columns survive. It also stores two contract
 * list responses and expects the last one inserted to be returned. The work runs on a
 * single-thread executor, and get() waits for it, so an assertion failing inside still fails the
 * test, wrapped in an ExecutionException.
 */
package de.synomex.kuendigungsmaschine.data.localStorage

import com.fasterxml.jackson.databind.ObjectMapper
import de.synomex.kuendigungsmaschine.TestApp
import de.synomex.kuendigungsmaschine.data.di.DatabaseModule
import de.synomex.kuendigungsmaschine.data.models.Contract
import de.synomex.kuendigungsmaschine.data.models.ContractsResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class ContractCacheTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { TestApp.server }
    }

    /** A contract as the server answers it, with the parts Room keeps as converted columns. */
    private val json = """{"id":7,"address_id":101,"name":"Netflix","start_at":"2020-01-02 10:00:00","deadline":"2030-05-31",
        "address":{"id":3,"name":"Netflix B.V.","category_id":21,"contract_data":[{"key":"Kundennummer","value":"123"}]},
        "user_authentication":{"email":"a@example.org","password":"geheim1"},"deliverable":{"identifier":"F1","status":"api_error"},
        "contract_data":[{"key":"Kundennummer","value":"123","required":true}],"fee":{"amount":9.99},
        "app_data":{"actions":[{"action":"edit","label":"Vertrag bearbeiten"}]}}"""

    @Test
    fun contractsAndTheListAreCachedWithAllTheirParts() {
        // a contract's category is read from the catalogue, which the start-up sync fills
        TestApp.waitForCatalogue()
        // Room refuses queries on the main thread, as in the app
        Executors.newSingleThreadExecutor().submit {
            // Builds the database through DatabaseModule on the running application and takes its
            // DAO.
            val dao = DatabaseModule().provideRoomDatabase(RuntimeEnvironment.getApplication()).synomexDao()
            val contract = ObjectMapper().readValue(json, Contract::class.java)
            dao.insertContract(contract)
            val back = dao.getContract(7).blockingGet()
            // Comparing the Jackson serialisation of both objects means every field Jackson writes
            // must survive the round trip.
            assertEquals(ObjectMapper().writeValueAsString(contract), ObjectMapper().writeValueAsString(back))
            assertEquals(listOf("Kundennummer" to "123"), back.contractData!!.map { it.key to it.value })
            assertEquals(21, back.address!!.categoryId)
            // The deliverable's status api_error must come back so that isError reads true.
            assertTrue(back.isError)

            dao.insertContractResponse(ContractsResponse().apply { hash = "h1"; contractList = listOf(contract) })
            // The second response, with hash h2, holds contracts 7 and 8, and the read below must
            // return it.
            dao.insertContractResponse(ContractsResponse().apply { hash = "h2"; contractList = listOf(contract, Contract().apply { id = 8 }) })
            val list = dao.getLastContractResponse().blockingGet()
            assertEquals("h2" to listOf(7, 8), list.hash to list.contractList.map { it.id })
        }.get()
    }
}
