/*
 * Lists the stored ZTime entries and lets the user add, edit, enable, disable and delete them. The
 * view model comes from the host activity's store, and the list comes from a database LiveData
 * that loadData swaps out. Each emission replaces the adapter's items. onFragmentCreated sets
 * things up in a fixed order: the adapter must exist before reloadData, because updateList writes
 * to it. The adapter calls back into insert, update and delete, which go through the view model,
 * with confirm dialogs before deletes.
 */
package com.callanix.weather.ui.time.ztime;

import static android.app.Activity.RESULT_OK;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.callanix.weather.R;
import com.callanix.weather.base.VMBaseFragment;
import com.callanix.weather.base.adapter.ItemViewHolder;
import com.callanix.weather.data.AppDatabaseKt;
import com.callanix.weather.data.entities.ZTime;
import com.callanix.weather.databinding.FragmentZtimeBinding;
import com.callanix.weather.ui.theme.ATH;
import by.kirich1409.viewbindingdelegate.FragmentViewBindings;
import by.kirich1409.viewbindingdelegate.ViewBindingProperty;

import dialogs.AlertDialogBuilder;
import dialogs.AlertDialogs;

import app.util.AlarmUtil;
import app.util.AppLogger;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.Arrays;
import java.util.List;

/**
 * Z时间
 */
public final class ZTimeFragment extends VMBaseFragment<ZTimeViewModel> implements ZTimeAdapter.ZTimeAdapterCallback {

	/**
	 * Created in setupRecycler; every method that touches it assumes that has already run.
	 */
	public ZTimeAdapter adapter;
	/**
	 * The source observed at the moment, kept so the next loadData can detach its observers.
	 */
	public LiveData<List<ZTime>> liveData;

	public final ActivityResultLauncher<Intent> editLauncher;

	public ZTimeFragment() {
		super(R.layout.fragment_ztime);
		// The launcher is registered in the constructor because the AndroidX result API must be
		// registered before the fragment is created. An OK result reloads every item and drops any
		// search query.
		this.editLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
			if (result.getResultCode() == RESULT_OK) {
				AppLogger.instance.debug("ZTimeFragment", "ZTimeFragment onActivityResult....");
				reloadData(this, null, 1, null);
			}
		});
	}


	/**
	 * Property metadata handed to binding.getValue in getBinding.
	 */
	public static final KProperty<?>[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(ZTimeFragment.class, "binding", "getBinding()Lcom/callanix/weather/databinding/FragmentZtimeBinding;", 0))};
	/**
	 * Scoped to the activity's ViewModelStore and factory, so this is the same ZTimeViewModel
	 * instance any other user of that activity store gets, and it outlives this fragment.
	 */
	public final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ZTimeViewModel.class), new Function0<ViewModelStore>() {
		@Override
		public final ViewModelStore invoke() {
			return requireActivity().getViewModelStore();
		}
	}, new Function0<ViewModelProvider.Factory>() {
		@Override
		public final ViewModelProvider.Factory invoke() {
			return requireActivity().getDefaultViewModelProviderFactory();
		}
	});

	/**
	 * Binds against requireView(), so the binding can only be read once the fragment's view
	 * exists.
	 */
	public final ViewBindingProperty binding = FragmentViewBindings.viewBindingFragment(this, new Function1<Fragment, FragmentZtimeBinding>() {
		@Override
		public final FragmentZtimeBinding invoke(Fragment fragment) {
			return FragmentZtimeBinding.bind(fragment.requireView());
		}
	});


	public final void onAttachContext(Context context) {
	}

	/**
	 * When bit 0 of mask is set, query is forced to null, so a call with 1 always loads every item;
	 * marker is ignored.
	 */
	public static void reloadData(ZTimeFragment zTimeFragment, String query, int mask, Object marker) {
		if ((mask & 1) != 0) {
			query = null;
		}
		zTimeFragment.loadData(query);
	}

	private static final void updateList(ZTimeFragment zTimeFragment, List list) {
		zTimeFragment.adapter.setItems(list, zTimeFragment.adapter.getDiffItemCallBack());
	}

	/**
	 * Uses plain startActivity rather than editLauncher, so the reload-on-OK callback does not
	 * apply to this path.
	 */
	public final void openEditor() {
		Intent intent = new Intent(this.requireContext(), ZTimeEditActivity.class);
		this.startActivity(intent);
	}

	public final void confirmClearAll() {
		// Returns without a dialog when the list is empty. Otherwise OK deletes exactly the items
		// the adapter shows at that moment, which may be a search subset.
		if (!this.adapter.getItems().isEmpty()) {
			Function1<AlertDialogBuilder<? extends DialogInterface>, Unit> alertInit = new Function1<AlertDialogBuilder<? extends DialogInterface>, Unit>() {

				@Override
				public final Unit invoke(AlertDialogBuilder<? extends DialogInterface> that) {
					that.okButton(new Function1<DialogInterface, Unit>() {

						@Override
						public final Unit invoke(DialogInterface it) {
							getViewModel().delAll(requireContext(), adapter.getItems());
							return Unit.INSTANCE;
						}
					});
					that.cancelButton(new Function1<DialogInterface, Unit>() {

						@Override
						public final Unit invoke(DialogInterface it) {
							return Unit.INSTANCE;
						}
					});
					return Unit.INSTANCE;
				}
			};

			AlertDialogs.alert(requireActivity(), R.string.clear_all_ztime, null, alertInit).show();
		}
	}

	/**
	 * Acts on every item currently in the adapter, not on a selection.
	 */
	public final void disableSelection() {
		getViewModel().disableSelection(this.requireContext(), this.adapter.getItems());
	}

	public final void enableSelection() {
		getViewModel().enableSelection(this.requireContext(), this.adapter.getItems());
	}

	public final FragmentZtimeBinding getBinding() {
		return (FragmentZtimeBinding) this.binding.getValue(this, $$delegatedProperties[0]);
	}

	@Override
	public ZTimeViewModel getViewModel() {
		return (ZTimeViewModel) this.viewModelLazy.getValue();
	}

	public final void setupRecycler() {
		FragmentZtimeBinding binding = this.getBinding();
		ATH.INSTANCE.applyTheme(binding.recyclerView);
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(this.requireContext()));
		this.adapter = new ZTimeAdapter(this.requireContext(), this);
		binding.recyclerView.setAdapter(this.adapter);
	}

	/**
	 * Observers are tied to the view lifecycle, so this must run after the view is created.
	 */
	public final void loadData(String query) {
		if (this.liveData != null) {
			// observers are registered with the view as owner
			this.liveData.removeObservers(this.getViewLifecycleOwner());
		}
		// Null and "" both load all rows. Any other query is wrapped in % wildcards, so "ab"
		// becomes "%ab%".
		LiveData<List<ZTime>> liveDataAll = query == null || query.length() == 0 ? AppDatabaseKt.getAppDb().getZTimeDao().liveDataAll() : AppDatabaseKt.getAppDb().getZTimeDao().liveDataSearch('%' + query + '%');
		// Each emission replaces the adapter's whole list, diffed through the adapter's callback.
		liveDataAll.observe(this.getViewLifecycleOwner(), list -> updateList(this, list));
		this.liveData = liveDataAll;
	}

	public final void setupItemClick() {
		this.adapter.setOnItemClickListener(new Function2<ItemViewHolder, ZTime, Unit>() {
			@Override
			public final Unit invoke(ItemViewHolder holder, ZTime item) {
				// Opens the editor for the tapped item's id. Returning OK triggers a full reload
				// through editLauncher.
				editLauncher.launch(ZTimeEditActivity.Companion.newIntent(requireContext(), item.getId()));
				return Unit.INSTANCE;
			}

		});
	}

	@Override
	public void insert(ZTime zTime) {
		// The alarm clock is refreshed only from the save completion callback, using the
		// application context.
		getViewModel().save(zTime, new Function0<Unit>() {

			@Override
			public final Unit invoke() {
				updateAlarm();
				return Unit.INSTANCE;
			}

			public final void updateAlarm() {
				AlarmUtil.INSTANCE.updateZTimeAlarmClock(requireContext().getApplicationContext());
			}
		});
	}

	@Override
	public void update(ZTime... zTimes) {
		// Passes a copy of the varargs array to the view model rather than the caller's array.
		getViewModel().update(this.requireContext(), Arrays.copyOf(zTimes, zTimes.length));
	}


	@Override
	public void delete(ZTime zTime) {
		// Deletion happens only on OK. Cancel closes the dialog with no other effect.
		AlertDialogs.alert(requireActivity(), R.string.sure_del, null, new Function1<AlertDialogBuilder<? extends DialogInterface>, Unit>() {

			@Override
			public final Unit invoke(AlertDialogBuilder<? extends DialogInterface> alert) {
				alert.okButton(new Function1<DialogInterface, Unit>() {
					@Override
					public final Unit invoke(DialogInterface dialogInterface) {
						getViewModel().delete(requireContext(), zTime);
						return Unit.INSTANCE;
					}
				});
				alert.cancelButton(new Function1<DialogInterface, Unit>() {

					@Override
					public final Unit invoke(DialogInterface dialogInterface) {
						return Unit.INSTANCE;
					}

				});
				return Unit.INSTANCE;
			}

		}).show();

	}

	@Override
	public void onEmpty() {
	}


	@Override
	public void onFragmentCreated(View view, Bundle savedInstanceState) {
		// Order matters: the adapter must exist before reloadData can deliver items, and before
		// setupItemClick attaches its listener.
		setupRecycler();
		getBinding().fabAdd.setOnClickListener(v -> openEditor());
		reloadData(this, null, 1, null);
		setupItemClick();

	}
}
