/*
 * Shared constants for the coordinator: type codes for transported values, fixed ids of system
 * objects, coordination-state bit masks, replication controls and resource state names. Classes
 * that implement the interface use these names unqualified.
 */
package com.solvino.coordinator;

public interface CoordinatorConstants {

  /**
   * TC_MAXPRIM equals TC_DOUBLE, so codes 1 through 8 are the primitive types and higher codes are
   * reference kinds.
   */
  public final static int
    TC_EOS             = -1,
    TC_UNKNOWN         =  0, TC_BYTE            =  1, TC_CHAR     =  2, TC_BOOLEAN   =  3, TC_SHORT   =  4,
    TC_INT             =  5, TC_LONG            =  6, TC_FLOAT    =  7, TC_DOUBLE    =  8, TC_MAXPRIM = 8,
    TC_OBJECT          =  9, TC_ARRAY           = 10, TC_VOID     = 11, TC_NULL      = 12, TC_STRING  = 13,
    TC_VECTOR          = 14, TC_HASHTABLE       = 15, TC_HASHMAP  = 16, TC_CLASS     = 17, TC_TYPE    = 18,
    TC_METHOD          = 19, TC_FIELD_REFERENCE = 20, TC_COORDINATED = 21, TC_COLLECTION = 22, TC_NODE = 23,
    TC_EXCEPTION       = 24, TC_NODE_DESCRIPTOR = 25, TC_REFERENCE = 26, TC_TYPE_REFERENCE = 27,
    TC_NODE_GUID       = 28, TC_OBJECT_TYPE     = 29, TC_SERIALIZED = 30,

   LOCAL_NODE_ID      = 1, CONFIG_MGR_ID         = 2,
   HOST_SYSTEM_ID     = 3, DOMAIN_ID             = 4, DIRECTORY_SERVER_ID = 5,

   INITIAL_OID        = 1000;

  // Bit masks for the coordination state of an object
  public static final short
    CS_PERSISTENT              = 0x001,  CS_MASTER                    = 0x002,
    CS_FORWARDER               = 0x004,  CS_REPLICA                   = 0x008,
    CS_STORAGEPROXY            = 0x010,  CS_MASTERISPERSISTENT        = 0x020,
    CS_ISSHADOW                = 0x040,  CS_ISACTIVE                  = 0x080,
    CS_INTENSIONALLYTRANSIENT  = 0x100,  CS_DELETED                   = 0x200,
    CS_REGISTERED              = 0x400,
    CS_SHADOWSTATE             = CS_ISSHADOW | CS_MASTER,
    CS_REMOTEPROXY             = CS_FORWARDER | CS_REPLICA,
    CS_PERSISTENCE_STATE_MASK        = CS_PERSISTENT | CS_STORAGEPROXY | CS_INTENSIONALLYTRANSIENT,
    CS_PERSISTENCE_STATE_ANTIMASK    = ~CS_PERSISTENCE_STATE_MASK,
    CS_DISTRIBUTION_STATE_MASK       = CS_MASTER | CS_FORWARDER | CS_REPLICA,
    CS_DISTRIBUTION_STATE_ANTIMASK   = ~CS_DISTRIBUTION_STATE_MASK;

  // Replication controls
  public static final int
    REPLICATE_NEVER     = 1,
    REPLICATE_DYNAMICALLY   = 2,
    REPLICATE_ALWAYS    = 3;

  // Resource states
  public static final String
    STATE_FREE     = "free",
    STATE_READY    = "ready",
    STATE_SHUT_DOWN = "shut down";
}
