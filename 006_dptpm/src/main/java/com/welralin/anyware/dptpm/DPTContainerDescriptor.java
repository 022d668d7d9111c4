/*
 * Holds one controller container's properties as plain public fields and writes them onto a
 * DPTContainer model object. init fills the fields from a DevInfo record, converting units and
 * mapping device status to an availability value. copyStateToContainer then applies them in a
 * fixed sequence: RAID type, then extended type, then the remaining flags, availability, size and
 * name, each written only when the container's value differs. Separately, fields can be merged
 * reflectively into another descriptor, and an existing container's stripe and redundancy objects
 * can be reshaped to match a descriptor's type.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.dptpm.enjin.DevInfo;
import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.RedundancyGroup;
import com.welralin.anyware.storage.StorageSpace;
import com.welralin.anyware.storage.StripeSet;
import com.welralin.util.RBundle;
import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.systemMgr.LogicalElement;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.Transaction;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.Iterator;

public class DPTContainerDescriptor extends BasicObject {
	static {
		bundle = null;
		dptTraceSwitch = null;

		// The trace switch comes from DPTPlugin once, at class load; every trace call in this
		// class passes it, so tracing here follows the plugin's switch.
		dptTraceSwitch = DPTPlugin.getTraceSwitch();
		bundle = new RBundle("com.welralin.anyware.dptpm.lang.DefaultRB");
	}

	private static final String RESOURCE_FILE = "com.welralin.anyware.dptpm.lang.DefaultRB";

	static RBundle bundle;

	static transient TraceSwitch dptTraceSwitch;

	public static String fileVersion = "$Revision";

	public long hbaTag = -1;

	public long tag = -1;

	public long containerNumber = -1;

	public int type = -1;

	public long extendedType = -1;

	public boolean readOnly = false;

	public boolean locked = false;

	public boolean isProtected = false;

	public boolean topContainer = false;

	public int availability = -1;

	public long size = -1;

	public long stripeSize = -1;

	public Date createDate = new Date();

	public long morphStatus;

	public boolean bootableContainer = false;

	public int ntHandle = -1;

	public long snapshotHandle = -1;

	public boolean snapshotBackup = false;

	public long numberOfElements = -1;

	public long[] elements;

	public String label = "";

	void init(DevInfo deviceInfo) {
		tag = deviceInfo.tag;
		type = deviceInfo.raidType;
		hbaTag = deviceInfo.hbaTag;
		// Stripe size arrives in KB and is stored in bytes, e.g. 64 becomes 65536.
		stripeSize = deviceInfo.stripeSize * 1024;
		label = new String(deviceInfo.name).trim();
		// Capacity is stored into the long field before the multiplication below, so the
		// MB-to-bytes step runs in long arithmetic: 100 MB becomes 104857600.
		size = deviceInfo.capacity;
		// Convert Mbytes to Bytes
		size = size * 1024 * 1024;
		isProtected = deviceInfo.isProtected;

		// map the device status to an availability value
		switch (deviceInfo.devStatus) {
		// Status 0 maps to RUNNING, 1 and 2 to DEGRADED, 4 to OFFLINE; 3 and every other code fall
		// to OTHER.
		case 0:
			availability = LogicalElement.RUNNING;
			break;
		case 1:
		case 2:
			availability = LogicalElement.DEGRADED;
			break;
		case 4:
			availability = LogicalElement.OFFLINE;
			break;
		default:
			availability = LogicalElement.OTHER;
		}
		trace(dptTraceSwitch, "Container size is {0}", deviceInfo.capacity);
	}

	
	
	public void copyElementsToContainer(DPTSubsystem sub, DPTContainer container) {
	}



	/**
	 * Copies the extended type of the container from the descriptor.
	 * 
	 */
	public void copyExtendedTypeToContainer(DPTSubsystem sub, DPTContainer container) {
		trace(dptTraceSwitch, "{0}:CopyExtendedTypeToContainer Entered.",
				(int) containerNumber);
		// The long extended type is cast to int and mapped to a different geometry code, e.g. 3
		// gives 2, 4 gives 7, 5 gives 4, and 18 to 20 all give 11. Codes with no case, such as 2,
		// leave the container's extended geometry as it is.
		switch ((int) extendedType) {
		case 0:
			if (container.getExtendedGeometryType() != 0) {
				container.setExtendedGeometryType(0);
			}
			break;

		case 1:
			if (container.getExtendedGeometryType() != 1) {
				container.setExtendedGeometryType(1);
			}
			break;

		case 3:
			if (container.getExtendedGeometryType() != 2) {
				container.setExtendedGeometryType(2);
			}
			break;

		case 4:
			if (container.getExtendedGeometryType() != 7) {
				container.setExtendedGeometryType(7);
			}
			break;

		case 5:
			if (container.getExtendedGeometryType() != 4) {
				container.setExtendedGeometryType(4);
			}
			break;

		case 9:
			if (container.getExtendedGeometryType() != 3)
				container.setExtendedGeometryType(3);
			break;

		case 13:
			if (container.getExtendedGeometryType() != 5) {
				container.setExtendedGeometryType(5);
			}
			break;

		case 14:
			if (container.getExtendedGeometryType() != 12) {
				container.setExtendedGeometryType(12);
			}
			break;

		case 15:
			if (container.getExtendedGeometryType() != 8) {
				container.setExtendedGeometryType(8);
			}
			break;

		case 17:
			if (container.getExtendedGeometryType() != 9) {
				container.setExtendedGeometryType(9);
			}
			break;

		case 18:
		case 19:
		case 20:
			if (container.getExtendedGeometryType() != 11) {
				container.setExtendedGeometryType(11);
			}
			break;

		// Code 22 is the only case that also reads this descriptor's RAID type: type 0 gives 13,
		// any other type gives 11.
		case 22:
			if (type == 0) {
				if (container.getExtendedGeometryType() != 13) {
					container.setExtendedGeometryType(13);
				}
			} else {
				if (container.getExtendedGeometryType() != 11) {
					container.setExtendedGeometryType(11);
				}
			}
			break;
		}
	}

	/**
	 * Copies what we consider as miscellaneous fields from the descriptor.
	 * 
	 */
	public void copyMiscFieldsToContainer(DPTSubsystem sub, DPTContainer container) {
		trace(dptTraceSwitch, "{0}: CopyMiscFieldsToContainer Entered.",
				(int) containerNumber);
		// The container number is taken from the device tag, not from containerNumber, which this
		// class reads only for trace output.
		if (container.getContainerNumber() != tag) {
			container.setContainerNumber(tag);
		}

		if (container.isBootable() != bootableContainer) {
			container.setBootable(bootableContainer);
		}

		if (container.isProtectedBySpare() != isProtected) {
			container.setProtectedBySpare(isProtected);
		}

		if (container.isLocked() != locked) {
			container.setLocked(locked);
		}

		// The read-only change runs inside a transaction: an active one is joined, otherwise one
		// is begun here and committed right after the flag is set.
		if (container.isReadOnly() != readOnly) {
			AbstractTransaction t = Transaction.current();
			boolean ifNew = (t == null) ? true : false;
			Transaction transaction = null;
			if (ifNew) {
				transaction = new Transaction();
				transaction.begin();
			}
			// Disable resource commits, then set the read-only flag.
			container.disableResourceCommits();
			container.setReadOnly(readOnly);
			if (ifNew && transaction != null)
				transaction.commit();
		}

		if (container.getAvailability() != availability) {

			trace(dptTraceSwitch, "{0}: Container status changed to {1}.",
					(int) containerNumber, availability);

			int prevState = container.getAvailability();
			// Only a change from a non-running state to RUNNING triggers cleanup; the container
			// still reports its old availability here because the new value is written at the end
			// of this block.
			if (prevState != LogicalElement.RUNNING
					&& availability == LogicalElement.RUNNING) {
				// container becomes available again:
				// clear the last error cause event
				container.setLastErrorCauseEvent(null);

				// delete all dead partitions of the container, if any
				if (!container.getSpaceToDeadPartitionIdMap().isEmpty()
						&& !container.getDeadPartitionIdToDescriptorMap()
								.isEmpty()) {
					// Each id in the space-to-dead-partition map is looked up back to its space
					// and forward to its descriptor; only when both exist is the space unlinked
					// from both maps and deleted with false.
					for (Iterator deadPartEnum = container
							.getSpaceToDeadPartitionIdMap().values()
							.iterator(); deadPartEnum.hasNext();) {
						Long id = (Long) deadPartEnum.next();
						StorageSpace space = (StorageSpace) container
								.getSpaceToDeadPartitionIdMap().getKey(id);
						DPTPartitionDescriptor partition = (DPTPartitionDescriptor) container
								.getDeadPartitionIdToDescriptorMap().get(id);
						// delete the partition
						if (space != null && partition != null) {
							container.getSpaceToDeadPartitionIdMap().remove(
									space);
							partition.space = null;

							// remove the mapping
							container.getDeadPartitionIdToDescriptorMap()
									.remove(new Long(partition.partitionId));
							space.delete(false);
						}
					}
				}
			}

			container.setAvailability(availability);
		}

		if (container.getSizeInBytes() != size) {
			container.setSizeInBytes(size);
		}

		// Filled only when the container has no create date, so the first date supplied stays.
		if (container.getCreateDate() == null) {
			container.setCreateDate(createDate);
		}

		// Block count is derived from the byte size, e.g. 104857600 bytes at a 512-byte block size
		// gives 204800 blocks; a block size of 0 would make this long division throw
		// ArithmeticException.
		if (container.getNumberOfBlocks() != (size / container
				.getBlockSize())) {
			container.setNumberOfBlocks((size / container
					.getBlockSize()));
		}

		// A missing name is always filled from the label, but for type 16 an existing different
		// name is kept.
		if (container.getName() == null
				|| (!container.getName().equals(label) && type != 16)) {
			container.setName(label);
		}

		if (container.getReconfigState() != (int) morphStatus) {
			container.setReconfigState((int) morphStatus);
		}
	}

	
	
	/**
	 * Copies public fields, including inherited ones, from this descriptor into cd. Primitive
	 * values come back boxed, so equals compares values. A null here never clears cd's value, a
	 * field named inUse is skipped, and a failing get or set is printed before moving to the next
	 * field.
	 */
	public void copyStateTo(DPTContainerDescriptor cd) {
		Field[] fieldArray = this.getClass().getFields();
		for (int i = 0; i < fieldArray.length; i++) {
			Field field = fieldArray[i];
			try {
				Object oldVal = field.get(cd);
				Object myVal = field.get(this);
				if ((oldVal == null && myVal == null) ||
						(oldVal != null && myVal == null))
					continue; // new field not set
					else if (field.getName().equals("inUse"))
						continue;
					else if ((oldVal == null && myVal != null) || !oldVal.equals(myVal)) 
						field.set(cd,myVal);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Type objects are created first, then the extended geometry and elements, and finally the
	 * miscellaneous fields including availability, size and name.
	 */
	public void copyStateToContainer(DPTSubsystem sub, DPTContainer container) {
		copyTypeToContainer(sub, container);
		copyExtendedTypeToContainer(sub, container);
		copyElementsToContainer(sub, container);
		copyMiscFieldsToContainer(sub, container);
	}

	
	/**
	 * Creates fresh stripe-set and redundancy objects without checking what the container already
	 * has, unlike updateContainerType. Types 3, 5 and 9 each get a stripe set plus parity group
	 * and differ only in geometry code (2, 4, 3); type 4 gets only geometry 7; unlisted types
	 * change nothing.
	 */
	public void copyTypeToContainer(DPTSubsystem sub, DPTContainer container) {
		trace(dptTraceSwitch, "{0}:CopyTypeToContainer Entered.",
				(int) containerNumber);

		switch (type) {
		case 0: // stripe
			DPTStripeSet stripe = DPTStripeSet.createDPTStripeSet();
			stripe.setContainer(container);
			stripe.setStripeSize(stripeSize);
			container.setGeometryType(0);
			break;
		case 1: // mirror
			DPTMirror mirror = DPTMirror.createDPTMirror();
			mirror.setContainer(container);
			container.setGeometryType(1);
			break;
		case 3:
			DPTStripeSet st = DPTStripeSet.createDPTStripeSet();
			DPTParityRaid pr3 = DPTParityRaid.createDPTParityRaid();
			st.setContainer(container);
			st.setStripeSize(stripeSize);
			pr3.setContainer(container);
			container.setGeometryType(2);
			break;

		case 5: // raid 5
			DPTStripeSet stripesSet = DPTStripeSet.createDPTStripeSet();
			DPTParityRaid pr5 = DPTParityRaid.createDPTParityRaid();
			stripesSet.setContainer(container);
			stripesSet.setStripeSize(stripeSize);
			pr5.setContainer(container);
			container.setGeometryType(4);
			break;

		case 9:
			DPTStripeSet str = DPTStripeSet.createDPTStripeSet();
			DPTParityRaid prd = DPTParityRaid.createDPTParityRaid();
			str.setContainer(container);
			str.setStripeSize(stripeSize);
			prd.setContainer(container);
			container.setGeometryType(3);
			break;
		case 4: // volume
			container.setGeometryType(7);
			break;
		}
	}

	public void updateContainerElements(DPTContainerDescriptor cd,
			DPTContainer container) {
	}

	/**
	 * Makes the container's stripe set and redundancy group fit cd.type. Missing objects are
	 * added; removal is decided from the first subelement only. The geometry type is written only
	 * when this descriptor's type differs from cd.type, e.g. this type 1 with cd.type 0 sets
	 * geometry 0.
	 */
	public void updateContainerType(DPTContainerDescriptor cd,
			DPTContainer container) {
		trace(dptTraceSwitch, "{0}{1}: updateContainerType Entered.",
				(int) containerNumber, cd.type);
		IdentitySet subSpaces = container
				.getSubelements();
		boolean deleteCtr = false;
		Iterator devices;
		switch (cd.type) {
		case 0: // stripe
			RedundancyGroup redGrp;

			if ((redGrp = container.getRedundancyGroup()) == null) {

				trace(dptTraceSwitch,
						"updateContainerType:Stripe Add redunduncy group.");

				RedundancyGroup primRedGrp = null;

				// For each DPTContainer subelement its redundancy group is recorded, stopping at
				// the first one without a group, so primRedGrp ends non-null only if every
				// sub-container has one; e.g. two mirrored sub-containers give this stripe a
				// mirror too. Non-container subelements are ignored.
				devices = subSpaces.stableIterator();
				while (devices.hasNext()) {
					StorageSpace elem = (StorageSpace) devices.next();
					if (elem instanceof DPTContainer) {

						DPTContainer primCtr = (DPTContainer) elem;
						if ((primRedGrp = primCtr
								.getRedundancyGroup()) == null)
							break;
					}
				}

				if (primRedGrp != null) {
					if (primRedGrp instanceof DPTMirror) {
						DPTMirror mirror = DPTMirror.createDPTMirror();
						mirror.setContainer(container);
					}

					if (primRedGrp instanceof DPTParityRaid) {
						DPTParityRaid pr = DPTParityRaid
								.createDPTParityRaid();
						pr.setContainer(container);
					}

				}
			} else {
				trace(dptTraceSwitch,
						"updateContainerType:Stripe found redunduncy group.");
				devices = subSpaces.stableIterator();
				// Only the first subelement is checked, and next() throws NoSuchElementException
				// if there is none. If it is not a container, or is one without a redundancy
				// group, the group is removed, together with the parent's group when this
				// container is not top-level.
				StorageSpace elem = (StorageSpace) devices.next();
				if (elem instanceof DPTContainer) {

					DPTContainer primCtr = (DPTContainer) elem;
					if (primCtr.getRedundancyGroup() == null)
						deleteCtr = true;
				} else
					deleteCtr = true;

				if (deleteCtr) {
					if (!container.isTopLevelContainer()) {
						RedundancyGroup topLevelRedGrp;
						if ((topLevelRedGrp = ((Container) container
								.getSuperelement()).getRedundancyGroup()) != null) {
							topLevelRedGrp.delete();
						}
					}
					redGrp.delete();
				}
			}

			StripeSet stripe;
			if ((stripe = container.getStripeSet()) == null) {
				trace(dptTraceSwitch,
						"updateContainerType:Stripe no StripeSet.");
				stripe = DPTStripeSet.createDPTStripeSet();
				stripe.setContainer(container);
			}
			if (type != cd.type)
				container
						.setGeometryType(0);
			
			break;
		case 1: // mirror

			// For a mirror, an existing stripe set is deleted, along with the parent's when this
			// container is not top-level, unless the first subelement is a container that has its
			// own stripe set.
			if ((stripe = container.getStripeSet()) != null) {
				
				trace(dptTraceSwitch,
						"updateContainerType:Mirror found Stripe.");
				
				devices = subSpaces.stableIterator();
				StorageSpace elem = (StorageSpace) devices.next();
				if (elem instanceof DPTContainer) {
					
					DPTContainer primCtr = (DPTContainer) elem;
					if (primCtr.getStripeSet() == null)
					deleteCtr = true;
				} else
					deleteCtr = true;
				
				if (deleteCtr) {
					if (!container.isTopLevelContainer()) {
						StripeSet topLevelStripe;
						if ((topLevelStripe = ((Container) container
								.getSuperelement()).getStripeSet()) != null) {
							topLevelStripe.delete();
						}
					}
					stripe.delete();
				}
			}
				
			// A mirror is created only when no redundancy group exists; an existing group of any
			// kind, including a parity one, is kept.
			if ((redGrp = container.getRedundancyGroup()) == null) {
				
				trace(dptTraceSwitch,
						"updateContainerType:Mirror no redunduncy group.");
				
				DPTMirror mirror = DPTMirror.createDPTMirror();
				mirror.setContainer(container);
			}
			if (type != cd.type)
				container.setGeometryType(1);

			break;
		case 3:

			// Types 3 and 9 only add a missing stripe set and parity group; nothing is removed for
			// them.
			if ((stripe = container.getStripeSet()) == null) {
				stripe = DPTStripeSet.createDPTStripeSet();
				stripe.setContainer(container);
			}

			if ((redGrp = container.getRedundancyGroup()) == null) {
				DPTParityRaid pr3 = DPTParityRaid.createDPTParityRaid();
				pr3.setContainer(container);
			}
			if (type != cd.type)
				container
						.setGeometryType(2);

			break;

		case 5: // raid 5
			if ((stripe = container.getStripeSet()) == null) {
				trace(dptTraceSwitch, "updateContainerType:Raid5 no StripeSet.");
				stripe = DPTStripeSet.createDPTStripeSet();
				stripe.setContainer(container);
			}

			if ((redGrp = container.getRedundancyGroup()) == null) {
				trace(dptTraceSwitch,
						"updateContainerType:Raid5 no RedunduncyGroup.");
				DPTParityRaid pr = DPTParityRaid.createDPTParityRaid();
				pr.setContainer(container);
			} else if (redGrp instanceof DPTMirror) {
				trace(dptTraceSwitch,
						"updateContainerType:Raid5 miiror as a RedunduncyGroup.");
				redGrp.delete();
				DPTParityRaid pr = DPTParityRaid.createDPTParityRaid();
				pr.setContainer(container);

			}

			if (type != cd.type)
				container
						.setGeometryType(4);
			break;

		case 9:
			if ((stripe = container.getStripeSet()) == null) {

				stripe = DPTStripeSet.createDPTStripeSet();
				stripe.setContainer(container);
			}

			if ((redGrp = container.getRedundancyGroup()) == null) {
				DPTParityRaid pr = DPTParityRaid.createDPTParityRaid();
				pr.setContainer(container);
			}
			if (type != cd.type)
				container
						.setGeometryType(3);

			break;

		case 4: // volume
			if ((stripe = container.getStripeSet()) != null) {
				trace(dptTraceSwitch, "updateContainerType:Volume found StripeSet.");
				
				devices = subSpaces.stableIterator();
				StorageSpace elem = (StorageSpace) devices.next();
				if (elem instanceof DPTContainer) {
					
					DPTContainer primCtr = (DPTContainer) elem;
					if (primCtr.getStripeSet() == null)
					deleteCtr = true;
				} else
					deleteCtr = true;
				
				if (deleteCtr) {
					if (!container.isTopLevelContainer()) {
						StripeSet topLevelStripe;
						if ((topLevelStripe = ((Container) container
								.getSuperelement()).getStripeSet()) != null) {
							topLevelStripe.delete();
						}
					}
					stripe.delete();
				}
				
			}

			// Reset so the stripe-set decision above does not carry over into the redundancy-group
			// decision.
			deleteCtr = false;
			
			if ((redGrp = container.getRedundancyGroup()) != null) {
				trace(dptTraceSwitch, "updateContainerType:Volume found redunduncy group.");
				
				devices = subSpaces.stableIterator();
				StorageSpace elem = (StorageSpace) devices.next();
				if (elem instanceof DPTContainer) {
					
					DPTContainer primCtr = (DPTContainer) elem;
					if (primCtr.getRedundancyGroup() == null)
					deleteCtr = true;
				} else
					deleteCtr = true;
				
				if (deleteCtr) {
					if (!container.isTopLevelContainer()) {
						RedundancyGroup topLevelRedGrp;
						if ((topLevelRedGrp = ((Container) container
								.getSuperelement()).getRedundancyGroup()) != null) {
							topLevelRedGrp.delete();
						}
					}
					redGrp.delete();
				}
			}

			if (type != cd.type)
				container
						.setGeometryType(7);
			
			break;
		// Unsupported types only log; the container and its geometry type stay unchanged.
		default:
			trace(dptTraceSwitch, "{0}: DPTApi: No support for container type {1}",
					(int) containerNumber,cd.type);
		}

	}

}
