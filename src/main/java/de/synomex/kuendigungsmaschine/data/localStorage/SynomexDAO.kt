package de.synomex.kuendigungsmaschine.data.localStorage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import de.synomex.kuendigungsmaschine.data.models.BlogEntry
import de.synomex.kuendigungsmaschine.data.models.Contract
import de.synomex.kuendigungsmaschine.data.models.ContractsResponse
import de.synomex.kuendigungsmaschine.data.models.Faq
import de.synomex.kuendigungsmaschine.data.models.SentFax

import io.reactivex.Single

/**
 * @desc This class represents a database access object
 *       from ROOM.
 *       It holds the data access methods for FAQs, contracts,
 *       sent faxes and blog entries.
 *       With ROOM all functions used to fetch data must be marked with
 *       the @Query annotation, which is a SQLQuery and can check statically
 *       if the result is valid.
 */
@Dao
interface SynomexDAO {

    /**
     * List queries emit an empty list when the table has no rows. The single-object queries below
     * emit an error instead when no row matches.
     */
    @Query("SELECT * FROM faq")
    fun getAllFAQ(): Single<List<Faq>>

    /**
     * REPLACE overwrites a row with the same primary key, so inserting the same items again
     * updates them and adds no duplicates.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFAQ(faqs: List<Faq>)

    @Query("SELECT * FROM contract")
    fun getAllContracts(): Single<List<Contract>>

    @Query("SELECT * FROM contract WHERE id=:id")
    fun getContract(id: Int): Single<Contract>

    @Query("DELETE FROM contract")
    fun deleteAllContracts()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertContracts(contracts: List<Contract>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertContractResponse(contractResponse: ContractsResponse)

    @Query("DELETE FROM contractResponse")
    fun deleteContractsResponse()

    /**
     * This reads only the row with id 0. A response stored under any other id is never returned by
     * this query.
     */
    @Query("SELECT * FROM contractResponse WHERE id=0")
    fun getLastContractResponse(): Single<ContractsResponse>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertContract(contract: Contract)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSentFax(faxes: SentFax)

    /**
     * This overload is chosen by argument type. A String looks up the identifier column, while the
     * Int version below looks up id.
     */
    @Query("SELECT * from sentFax WHERE identifier=:id")
    fun getSentFax(id: String): Single<SentFax>

    @Query("SELECT * from sentFax WHERE id=:id")
    fun getSentFax(id: Int): Single<SentFax>

    @Query("DELETE FROM sentFax")
    fun deleteAllFaxes()

    @Query("SELECT * from blogEntry")
    fun getBlogEntries(): Single<List<BlogEntry>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBlogEntries(blogEntries: List<BlogEntry>)

    @Query("SELECT * from blogEntry WHERE id=:id")
    fun getBlogEntry(id: Int): Single<BlogEntry>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBlogEntry(blogEntries: BlogEntry)
}
