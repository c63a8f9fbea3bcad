/*
 * Converts model objects, lists of them and dates to JSON text and back with one Jackson
 * ObjectMapper, so Room can keep them in single string columns. Each stored type has a pair of
 * methods: one writes with writeValueAsString and one reads with readValue. The two in a pair must
 * stay inverse, or rows read back differently than they were written. Lists are read through
 * collection types built from the shared type factory. Room picks a method by its parameter and
 * return type, so the many toString overloads are told apart only by their argument.
 */
package de.synomex.kuendigungsmaschine.data.localStorage

import androidx.room.TypeConverter

import com.fasterxml.jackson.databind.ObjectMapper

import de.synomex.kuendigungsmaschine.data.models.Address
import de.synomex.kuendigungsmaschine.data.models.AppData
import de.synomex.kuendigungsmaschine.data.models.BlogEntry
import de.synomex.kuendigungsmaschine.data.models.Contract
import de.synomex.kuendigungsmaschine.data.models.ContractData
import de.synomex.kuendigungsmaschine.data.models.Deliverable
import de.synomex.kuendigungsmaschine.data.models.Faq
import de.synomex.kuendigungsmaschine.data.models.FaxSendAttempt
import de.synomex.kuendigungsmaschine.data.models.Fee
import de.synomex.kuendigungsmaschine.data.models.ModalField
import de.synomex.kuendigungsmaschine.data.models.Provider
import de.synomex.kuendigungsmaschine.data.models.SavingsPotential
import de.synomex.kuendigungsmaschine.data.models.SentFax
import de.synomex.kuendigungsmaschine.data.models.StatusDetails
import de.synomex.kuendigungsmaschine.data.models.UserAuthentication

import java.util.Date

/**
 * @desc This class represents all type-converter annotated members
 *       for Room.
 *       The methods which have the @TypeConverter Annotation will
 *       be interpreted by Room as converters between the stored
 *       JSON strings and the model objects.
 */
class TypeConverters {

    /**
     * Shared by every converter in this instance; its default settings fix the JSON form of all
     * stored values, so changing its configuration changes how existing rows are read.
     */
    private val mapper = ObjectMapper()
    /**
     * Must stay below mapper: property initializers run top to bottom, and reading mapper before
     * it is set would fail while the object is being constructed.
     */
    private val typeFactory = mapper.typeFactory

    /**
     * A plain List class loses the element type to erasure, and Jackson would then return maps;
     * the collection type built from List and Faq makes each JSON array element a Faq. A two-item
     * list is stored as a JSON array of two objects.
     */
    @TypeConverter
    fun toFaqList(string: String?): List<Faq>? {
        return mapper.readValue<List<Faq>>(string, typeFactory.constructCollectionType(List::class.java, Faq::class.java))
    }

    /**
     * A null list is written as the JSON text null, which the reader turns back into null.
     */
    @TypeConverter
    fun toStringFaq(faq: List<Faq>?): String? {
        return mapper.writeValueAsString(faq)
    }

    @TypeConverter
    fun toContractList(string: String?): List<Contract>? {
        return mapper.readValue(string, typeFactory.constructCollectionType(List::class.java, Contract::class.java))
    }

    @TypeConverter
    fun toStringContracts(value: List<Contract>?): String {
        return mapper.writeValueAsString(value)
    }


    /**
     * Reads lists the same way as the FAQ list, with FaxSendAttempt elements.
     */
    @TypeConverter
    fun toFaxSendAttempts(string: String?): List<FaxSendAttempt>? {
        return mapper.readValue(string, typeFactory.constructCollectionType(List::class.java, FaxSendAttempt::class.java))
    }

    @TypeConverter
    fun toStringAttempts(value: List<FaxSendAttempt>?): String {
        return mapper.writeValueAsString(value)
    }

    /**
     * Single objects need no collection type; the class alone tells Jackson what to build.
     */
    @TypeConverter
    fun toSentFax(string: String?): SentFax? {
        return mapper.readValue(string, SentFax::class.java)
    }

    @TypeConverter
    fun toString(sentfax: SentFax?): String? {
        return mapper.writeValueAsString(sentfax)
    }

    @TypeConverter
    fun toStatusDetails(string: String?): StatusDetails? {
        return mapper.readValue(string,StatusDetails::class.java)
    }

    @TypeConverter
    fun toString(statusDetails: StatusDetails?): String? {
        return mapper.writeValueAsString(statusDetails)
    }

    @TypeConverter
    fun toContract(string: String?): Contract? {
        return mapper.readValue(string, Contract::class.java)
    }

    @TypeConverter
    fun toString(contracts: Contract?): String? {
        return mapper.writeValueAsString(contracts)
    }

    @TypeConverter
    fun toContractDataList(string: String?): List<ContractData>? {
        return mapper.readValue(string, typeFactory.constructCollectionType(List::class.java, ContractData::class.java))
    }

    @TypeConverter
    fun toStringContractData(contracts: List<ContractData>?): String? {
        return mapper.writeValueAsString(contracts)
    }

    @TypeConverter
    fun toString(appData: AppData?): String? {
        return mapper.writeValueAsString(appData)
    }

    @TypeConverter
    fun toAppdata(string: String?): AppData? {
        return mapper.readValue(string, AppData::class.java)
    }

    @TypeConverter
    fun toString(value: UserAuthentication?): String? {
        return mapper.writeValueAsString(value)
    }

    @TypeConverter
    fun toUserauthentication(string: String?): UserAuthentication? {
        return mapper.readValue(string, UserAuthentication::class.java)
    }

    @TypeConverter
    fun toString(value: Deliverable?): String? {
        return mapper.writeValueAsString(value)
    }

    @TypeConverter
    fun toDeliverable(string: String?): Deliverable? {
        return mapper.readValue(string, Deliverable::class.java)
    }

    /**
     * With the mapper's default settings a Date is written as a number of milliseconds since the
     * epoch, so a Date at 1000 ms is stored as the text 1000.
     */
    @TypeConverter
    fun toString(value: Date?): String? {
        return mapper.writeValueAsString(value)
    }

    /**
     * Reads the millisecond number written by the Date writer above back into a Date.
     */
    @TypeConverter
    fun toDate(string: String?): Date? {
        return mapper.readValue(string, Date::class.java)
    }

    @TypeConverter
    fun toString(value: Address?): String? {
        return mapper.writeValueAsString(value)
    }

    @TypeConverter
    fun toAddress(string: String?): Address? {
        return mapper.readValue(string, Address::class.java)
    }

    @TypeConverter
    fun toString(value: Provider?): String? {
        return mapper.writeValueAsString(value)
    }

    @TypeConverter
    fun toProvider(string: String?): Provider? {
        return mapper.readValue(string, Provider::class.java)
    }

    @TypeConverter
    fun toString(value: ContractData?): String? {
        return mapper.writeValueAsString(value)
    }

    @TypeConverter
    fun toContractData(string: String?): ContractData? {
        return mapper.readValue(string, ContractData::class.java)
    }

    @TypeConverter
    fun toString(value: Fee?): String? {
        return mapper.writeValueAsString(value)
    }

    @TypeConverter
    fun toFee(string: String?): Fee? {
        return mapper.readValue(string, Fee::class.java)
    }

    @TypeConverter
    fun toString(value: ModalField?): String? {
        return mapper.writeValueAsString(value)
    }

    @TypeConverter
    fun toModalField(string: String?): ModalField? {
        return mapper.readValue(string, ModalField::class.java)
    }

    @TypeConverter
    fun toString(value: SavingsPotential?): String? {
        return mapper.writeValueAsString(value)
    }

    @TypeConverter
    fun toSavingsPotential(string: String?): SavingsPotential? {
        return mapper.readValue(string, SavingsPotential::class.java)
    }

    @TypeConverter
    fun toBlogEntry(string: String?): BlogEntry? {
        return mapper.readValue(string, BlogEntry::class.java)
    }

    @TypeConverter
    fun toString(blogEntry: BlogEntry?): String? {
        return mapper.writeValueAsString(blogEntry)
    }

    /**
     * Reads BlogEntry arrays written by the list writer below, typing each element the same way as
     * the FAQ list.
     */
    @TypeConverter
    fun toBlogEntryLiest(string: String?): List<BlogEntry>? {
        return mapper.readValue(string, typeFactory.constructCollectionType(List::class.java, BlogEntry::class.java))
    }

    /**
     * Room tells this overload from the single BlogEntry writer only by its List<BlogEntry>
     * parameter type.
     */
    @TypeConverter
    fun toString(value: List<BlogEntry>?): String {
        return mapper.writeValueAsString(value)
    }
}
